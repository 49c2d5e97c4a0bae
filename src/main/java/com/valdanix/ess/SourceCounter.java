/*
 * Serializable pair of an event source and its event count, returned in lists by the per-source
 * count queries.
 */
package com.valdanix.ess;

import java.io.Serializable;

/**
 * 按事件源统计的事件数量
 */
public class SourceCounter implements Serializable {
	/**
	 * 事件源
	 */
	private String eventSource ;
	/**
	 * 事件总数
	 */
	private long count;
	
	/**
	 * Leaves the source null and the count zero until the setters fill them.
	 */
	public SourceCounter(){}
	
	public SourceCounter(String sourceId,long count){
		this.eventSource=sourceId;
		this.count=count;
	}

	public String getEventSource() {
		return eventSource;
	}

	public void setEventSource(String eventSource) {
		this.eventSource = eventSource;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
	
	
}
