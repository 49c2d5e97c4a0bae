/*
 * Read-only pair of an event code and how many events carry it, built from one grouped row of a
 * count query.
 */
package com.valdanix.ess;

import java.io.Serializable;

/**
 * 按事件码统计的事件数量
 */
public class EventCounter implements Serializable {
	/**
	 * 事件码
	 */
	private String eventCode;
	/**
	 * 事件总数
	 */
	private long count;

	public EventCounter(String eventCode, long count) {
		this.eventCode = eventCode;
		this.count = count;
	}

	public String getEventCode() {
		return eventCode;
	}

	public long getCount() {
		return count;
	}

}
