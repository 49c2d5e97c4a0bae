/*
 * Builds a service over a named H2 in-memory database, which the tests also use. main walks
 * through each service call on three sample events and prints the results.
 */
package com.valdanix.ess;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;

import org.h2.jdbcx.JdbcDataSource;

/**
 * @ClassName: Example
 * @Description: 示例：H2 内存库上的 EventStatisticsService，打印每项功能的结果
 */
public class Example {

	/**
	 * 事件由设备和系统在本库之外记录，这里用普通 SQL 插入 rows 代替
	 */
	static IEventStatisticsService open(String name, String rows) throws SQLException {
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the connection below closes,
		// and INIT runs schema.sql when a connection opens.
		dataSource.setURL("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
		try (Connection conn = dataSource.getConnection()) {
			// rows is spliced into the SQL as literal value tuples, so it must be a valid VALUES
			// list.
			conn.createStatement().execute("INSERT INTO event (event_code, event_source, create_time) VALUES " + rows);
		}
		return new EventStatisticsService(dataSource);
	}

	public static void main(String[] args) throws Exception {
		IEventStatisticsService service = open("example", "('alarm', 'dev-1', 1000), ('alarm', 'dev-2', 2000), ('login', 'dev-1', 3000)");
		EventType eventType = new EventType();
		// One EventType is reused, so after the loop it holds spare with its new id. The update
		// and remove below therefore act on spare only, leaving alarm and login.
		for (String code : Arrays.asList("alarm", "login", "spare")) {
			eventType.setEventCode(code);
			eventType.setId(service.addEventType(eventType));
		}
		System.out.println("update: " + service.updateEventType(eventType) + ", remove: " + service.removeEventType(eventType));
		System.out.println(service.countOfEventType() + " types: " + service.findAllEventTypeByPage(1, 10).stream()
				.map(EventType::getEventCode).toList() + ", login: " + service.findEventTypeByCode("login").getId());
		System.out.println("event 3: " + service.findEventById(3).getEventCode() + ", alarms from "
				+ service.findAllEventByCodeAndCreateTime("alarm", 0, 5000, 1, 10).stream().map(Event::getEventSource).toList());
		System.out.println("alarms: " + service.countOfEventByCode("alarm") + ", dev-1: " + service.countOfEventBySource("dev-1"));
		// Type ids 1 and 2 are alarm and login, the first two types inserted.
		System.out.println("dev-1: " + service.countOfEventBySingleSource("dev-1", Arrays.asList("1", "2"), 0, 5000).stream()
				.map(c -> c.getEventCode() + "=" + c.getCount()).toList());
		System.out.println("alarm: " + service.countOfEventBySingleEventCode("alarm", Arrays.asList("dev-1", "dev-2"), 0, 5000)
				.stream().map(c -> c.getEventSource() + "=" + c.getCount()).toList());
	}
}
