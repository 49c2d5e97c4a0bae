/*
 * Mutable holder for one event_type row, its id and event code, filled from query results and
 * passed in for insert, update and delete.
 */
package com.valdanix.ess;

import java.io.Serializable;

/**
 * @ClassName: EventType
 * @Description: 事件类型
 */
public class EventType implements Serializable {

	/**
	 * ID
	 */
	private long id;

	/**
	 * 事件码
	 */
	private String eventCode;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

}
