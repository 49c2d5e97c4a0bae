/*
 * Serializable holder for one recorded event: a numeric id, an event code, the source it came
 * from, a creation time stored as a long, a free-form attribute string and a description. It only
 * has getters and setters, so nothing is validated. String fields stay null and long fields stay
 * zero until a caller sets them.
 */
package com.valdanix.ess;

import java.io.Serializable;

/**
 * @ClassName: Event
 * @Description: 设备基本事件
 */
public class Event implements Serializable {

	/**
	 * ID
	 */
	private long id;

	/**
	 * 事件码
	 */
	private String eventCode;
	/**
	 * 事件来源 入网设备Guid 或 用户ID ... ...
	 */
	private String eventSource;
	/**
	 * 创建时间
	 */
	private long createTime;
	/**
	 * 事件属性，可根据事件类别灵活使用此字段
	 */
	private String eventAttributes;
	/**
	 * 描述
	 */
	private String description;
	
	public long getId() {
		return id;
	}

	/**
	 * No uniqueness or sign check is made here; the caller decides the id.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventSource() {
		return eventSource;
	}

	public void setEventSource(String eventSource) {
		this.eventSource = eventSource;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getEventAttributes() {
		return eventAttributes;
	}

	public void setEventAttributes(String eventAttributes) {
		this.eventAttributes = eventAttributes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
