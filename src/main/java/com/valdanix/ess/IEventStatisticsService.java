package com.valdanix.ess;

import java.util.List;

/**
 * Service for event types and recorded events. The countOfEventBy...Source methods fix the event
 * source and filter by event type IDs, returning EventCounter lists. The
 * countOfEventBy...EventCode methods fix the event code and filter by device IDs, returning
 * SourceCounter lists. In each pair, the Multy form differs only in taking a list where the single
 * form takes one value. Every startTime and endTime is a long in milliseconds. Paged lookups take
 * a page number and a page size, and nothing here fixes whether numbering starts at zero or one.
 * Plain counts of types, codes and sources come back as int, while SourceCounter holds its count
 * as a long. Removing or updating a type reports its outcome as a boolean.
 */
public interface IEventStatisticsService {

	/**
	 * @Title: countOfEventType 
	 * @Description: 获取事件类型总数量
	 * @return int 
	 */
	public int countOfEventType();

	/**
	 * @Title: findAllEventType 
	 * @Description: 获取事件类型列表
	 * @return List<EventType> 
	 */
	public List<EventType> findAllEventType();

	/**
	 * @Title: findAllEventTypeByPage 
	 * @Description: 分页查询全部 事件类型列表
	 * @param pageNo 页号
	 * @param pageSize 页大小
	 * @return List<EventType> 
	 */
	public List<EventType> findAllEventTypeByPage(int pageNo, int pageSize);
	
	/**
	 * @Title: findEventTypeById 
	 * @Description: 根据ID查询事件类型
	 * @param eventTypeId
	 * @return EventType 
	 */
	public EventType findEventTypeById(long eventTypeId);
	
	/**
	 * @Title: findEventTypeByCode 
	 * @Description: 根据事件编码查找事件类型
	 * @param eventCode
	 * @return EventType 
	 */
	public EventType findEventTypeByCode(String eventCode);
	
	/**
	 * @Title: findEventTypeByCodes 
	 * @Description: 根据多个事件编码查找事件类型
	 * @param eventCodes
	 * @return List<EventType> 
	 */
	public List<EventType> findEventTypeByCodes(List<String> eventCodes);
	
	/**
	 * @Title: addEventType 
	 * @Description: 添加事件类型
	 * @param eventType
	 * @return long 
	 */
	public long addEventType(EventType eventType);
	
	/**
	 * @Title: removeEventType 
	 * @Description: 删除事件类型
	 * @param eventType
	 * @return boolean 
	 */
	public boolean removeEventType(EventType eventType);
	
	/**
	 * @Title: updateEventType 
	 * @Description: 更新事件类型
	 * @param eventType
	 * @return boolean 
	 */
	public boolean updateEventType(EventType eventType);

	/**
	 * @Title: findEventById 
	 * @Description: 根据ID查询事件实体
	 * @param eventId
	 * @return Event 
	 */
	public Event findEventById(long eventId);
	
	/**
	 * @Title: findAllEventByCode 
	 * @Description: 根据事件码 和 分页数据 查询事件实体
	 * @param eventCode
	 * @param pageNo
	 * @param pageSize
	 * @return List<Event> 
	 */
	public List<Event> findAllEventByCode(String eventCode, int pageNo,
			int pageSize);

	/**
	 * @Title: findAllEventByCodeAndCreateTime 
	 * @Description: 根据事件码 和 开始时间 和 结束时间 查询事件列表
	 * @param eventCode
	 * @param startTime 开始时间 单位：毫秒 
	 * @param endTime 结束时间 单位：毫秒 
	 * @param pageNo
	 * @param pageSize
	 * @return List<Event> 
	 */
	public List<Event> findAllEventByCodeAndCreateTime(String eventCode,
			long startTime, long endTime, int pageNo, int pageSize);
	
	/**
	 * @Title: countOfEventByCode 
	 * @Description: 根据事件码查询事件数量
	 * @param eventCode
	 * @return int 
	 */
	public int countOfEventByCode(String eventCode);
	
	/**
	 * @Title: countOfEventBySource 
	 * @Description: 根据事件源查询事件数量
	 * @param eventSource
	 * @return int 
	 */
	public int countOfEventBySource(String eventSource);
	
	/**
	 * @Title: countOfEventBySingleSource 
	 * @Description: 设备源：指定单个设备源 ID列表：指定多个事件类型 ID
	 * @param eventSource
	 * @param eventTypeIds
	 * @param startTime 开始时间 毫秒
	 * @param endTime 结束时间 毫秒
	 * @return List<EventCounter> 
	 */
	public List<EventCounter> countOfEventBySingleSource(String eventSource,
			List<String> eventTypeIds, long startTime, long endTime);
	
	/**
	 * @Title: countOfEventByMultySource 
	 * @Description: 设备源：指定多个设备源 ID列表：指定多个事件类型 ID
	 * @param eventSource
	 * @param eventTypeIds
	 * @param startTime
	 * @param endTime
	 * @return List<EventCounter> 
	 */
	public List<EventCounter> countOfEventByMultySource(List<String> eventSource,
			List<String> eventTypeIds, long startTime, long endTime);
	
	/**
	 * @Title: countOfEventBySingleEventCode 
	 * @Description: 事件类型 ：指定单个事件类型 设备源列表：指定多个设备源
	 * @param eventCode
	 * @param deviceIds
	 * @param startTime
	 * @param endTime
	 * @return List<SourceCounter> 
	 */
	public List<SourceCounter> countOfEventBySingleEventCode(String eventCode,
			List<String> deviceIds,long startTime,long endTime);
	
	/**
	 * @Title: countOfEventByMultyEventCode 
	 * @Description: 事件类型 ：指定多个事件类型 设备源列表：指定多个设备源
	 * @param eventCode
	 * @param deviceIds
	 * @param startTime
	 * @param endTime
	 * @return List<SourceCounter> 
	 */
	public List<SourceCounter> countOfEventByMultyEventCode(List<String> eventCode,
			List<String> deviceIds,long startTime,long endTime);
}
