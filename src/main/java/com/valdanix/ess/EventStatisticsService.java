/*
 * Runs every lookup, count and change on the event_type and event tables through one DataSource,
 * with a new connection and statement for each call. Public methods only build SQL text and an
 * argument list. execute binds the arguments and runs a step, query maps each row with a mapper,
 * and count and first reduce the list to one value. in() emits one placeholder per list element
 * and execute flattens the same lists when binding, so argument order must follow placeholder
 * order. Any SQLException surfaces as a RuntimeException.
 */
package com.valdanix.ess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

/**
 * @ClassName: EventStatisticsService
 * @Description: IEventStatisticsService 的 JDBC 实现，表结构见 schema.sql。分页页号从 1 开始，时间范围含两端
 */
public class EventStatisticsService implements IEventStatisticsService {

	private static final String EVENT_TYPE = "SELECT * FROM event_type ";
	private static final String EVENT = "SELECT * FROM event ";
	/**
	 * Appended last, so callers pass pageSize and then the offset as the final two arguments.
	 */
	private static final String PAGE = " ORDER BY id LIMIT ? OFFSET ?";

	private final DataSource dataSource;

	public EventStatisticsService(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public int countOfEventType() {
		return count("SELECT COUNT(*) FROM event_type");
	}

	public List<EventType> findAllEventType() {
		return query(EVENT_TYPE + "ORDER BY id", this::toEventType);
	}

	public List<EventType> findAllEventTypeByPage(int pageNo, int pageSize) {
		// Pages start at 1: pageNo 2 with pageSize 10 binds LIMIT 10 OFFSET 10, which gives the
		// 11th to 20th types by id.
		return query(EVENT_TYPE + PAGE, this::toEventType, pageSize, (pageNo - 1) * pageSize);
	}

	public EventType findEventTypeById(long eventTypeId) {
		return first(query(EVENT_TYPE + "WHERE id = ?", this::toEventType, eventTypeId));
	}

	public EventType findEventTypeByCode(String eventCode) {
		return first(query(EVENT_TYPE + "WHERE event_code = ? ORDER BY id", this::toEventType, eventCode));
	}

	public List<EventType> findEventTypeByCodes(List<String> eventCodes) {
		// eventCodes supplies both the generated placeholders and their bound values, and codes
		// with no row are simply absent from the result.
		return query(EVENT_TYPE + "WHERE event_code IN " + in(eventCodes) + " ORDER BY id", this::toEventType, eventCodes);
	}

	public long addEventType(EventType eventType) {
		return execute("INSERT INTO event_type (event_code) VALUES (?)", ps -> {
			ps.executeUpdate();
			// The key is available because execute prepares every statement with
			// RETURN_GENERATED_KEYS, and its first column is returned as the new id.
			ResultSet keys = ps.getGeneratedKeys();
			keys.next();
			return keys.getLong(1);
		}, eventType.getEventCode());
	}

	public boolean removeEventType(EventType eventType) {
		// Only the id is used, and the result is false when no type had that id.
		return execute("DELETE FROM event_type WHERE id = ?", PreparedStatement::executeUpdate, eventType.getId()) > 0;
	}

	public boolean updateEventType(EventType eventType) {
		return execute("UPDATE event_type SET event_code = ? WHERE id = ?", PreparedStatement::executeUpdate,
				eventType.getEventCode(), eventType.getId()) > 0;
	}

	public Event findEventById(long eventId) {
		return first(query(EVENT + "WHERE id = ?", this::toEvent, eventId));
	}

	public List<Event> findAllEventByCode(String eventCode, int pageNo, int pageSize) {
		return query(EVENT + "WHERE event_code = ?" + PAGE, this::toEvent, eventCode, pageSize, (pageNo - 1) * pageSize);
	}

	public List<Event> findAllEventByCodeAndCreateTime(String eventCode, long startTime, long endTime, int pageNo,
			int pageSize) {
		return query(EVENT + "WHERE event_code = ? AND create_time BETWEEN ? AND ?" + PAGE, this::toEvent, eventCode,
				startTime, endTime, pageSize, (pageNo - 1) * pageSize);
	}

	public int countOfEventByCode(String eventCode) {
		return count("SELECT COUNT(*) FROM event WHERE event_code = ?", eventCode);
	}

	public int countOfEventBySource(String eventSource) {
		return count("SELECT COUNT(*) FROM event WHERE event_source = ?", eventSource);
	}

	public List<EventCounter> countOfEventBySingleSource(String eventSource, List<String> eventTypeIds,
			long startTime, long endTime) {
		return countOfEventByMultySource(Collections.singletonList(eventSource), eventTypeIds, startTime, endTime);
	}

	public List<EventCounter> countOfEventByMultySource(List<String> eventSource, List<String> eventTypeIds,
			long startTime, long endTime) {
		// The subquery turns type ids into codes and events are grouped by code, so a code with no
		// event in range yields no counter rather than a zero. Values bind as every source, every
		// type id, then start and end.
		return query("SELECT event_code, COUNT(*) FROM event WHERE event_source IN " + in(eventSource)
				+ " AND event_code IN (SELECT event_code FROM event_type WHERE id IN " + in(eventTypeIds)
				+ ") AND create_time BETWEEN ? AND ? GROUP BY event_code ORDER BY event_code",
				rs -> new EventCounter(rs.getString(1), rs.getLong(2)), eventSource, eventTypeIds, startTime, endTime);
	}

	public List<SourceCounter> countOfEventBySingleEventCode(String eventCode, List<String> deviceIds,
			long startTime, long endTime) {
		return countOfEventByMultyEventCode(Collections.singletonList(eventCode), deviceIds, startTime, endTime);
	}

	public List<SourceCounter> countOfEventByMultyEventCode(List<String> eventCode, List<String> deviceIds,
			long startTime, long endTime) {
		// Same shape with the roles swapped: one counter for each listed source that has at least
		// one event of the given codes in range, ordered by source.
		return query("SELECT event_source, COUNT(*) FROM event WHERE event_code IN " + in(eventCode)
				+ " AND event_source IN " + in(deviceIds)
				+ " AND create_time BETWEEN ? AND ? GROUP BY event_source ORDER BY event_source",
				rs -> new SourceCounter(rs.getString(1), rs.getLong(2)), eventCode, deviceIds, startTime, endTime);
	}

	/**
	 * Lets lambdas that call JDBC methods throw SQLException, which java.util.function types do
	 * not allow.
	 */
	private interface Step<A, T> {
		T apply(A arg) throws SQLException;
	}

	/**
	 * 参数依次绑定到 ?，List 参数的每个值各占一个
	 */
	private <T> T execute(String sql, Step<PreparedStatement, T> step, Object... params) {
		try (Connection conn = dataSource.getConnection();
				PreparedStatement ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			int index = 1;
			for (Object param : params) {
				// A List argument takes one index per element and any other argument, null
				// included, takes one. For example, (["d2","d1"], 0, 5000) binds d2 and d1 to
				// indexes 1 and 2, 0 to 3 and 5000 to 4.
				for (Object value : param instanceof List ? (List<?>) param : Collections.singletonList(param)) {
					ps.setObject(index++, value);
				}
			}
			// The step runs inside the try block, so the result set is read before the statement
			// and connection close.
			return step.apply(ps);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	private <T> List<T> query(String sql, Step<ResultSet, T> row, Object... params) {
		return execute(sql, ps -> {
			List<T> list = new ArrayList<T>();
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				list.add(row.apply(rs));
			}
			return list;
		}, params);
	}

	private int count(String sql, Object... params) {
		// COUNT(*) without GROUP BY returns exactly one row, so get(0) is the total.
		return query(sql, rs -> rs.getInt(1), params).get(0);
	}

	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	private static String in(List<?> values) {
		// Three values give "(?, ?, ?)".
		return "(" + String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
	}

	private EventType toEventType(ResultSet rs) throws SQLException {
		EventType eventType = new EventType();
		// Columns are read by position, so the SELECT * column order must be id and then
		// event_code.
		eventType.setId(rs.getLong(1));
		eventType.setEventCode(rs.getString(2));
		return eventType;
	}

	private Event toEvent(ResultSet rs) throws SQLException {
		Event event = new Event();
		// Expected column order is id, event_code, event_source, create_time, event_attributes,
		// description.
		event.setId(rs.getLong(1));
		event.setEventCode(rs.getString(2));
		event.setEventSource(rs.getString(3));
		event.setCreateTime(rs.getLong(4));
		event.setEventAttributes(rs.getString(5));
		event.setDescription(rs.getString(6));
		return event;
	}
}
