/*
 * Tests each service call against a freshly seeded database. Each test compares results as strings
 * that each builds from the returned types, events or counters.
 */
package com.valdanix.ess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;

/**
 * @ClassName: EventStatisticsServiceTest
 * @Description: 每个测试一个新的 H2 内存库：类型 1 alarm、2 login，事件 1 到 5；时间范围含两端
 */
public class EventStatisticsServiceTest {

	/**
	 * Incremented before each test, so every test opens a database under a new name.
	 */
	private static int databases;

	private IEventStatisticsService service;

	private final Function<EventCounter, Object> perCode = c -> c.getEventCode() + "=" + c.getCount();

	private final Function<SourceCounter, Object> perSource = c -> c.getEventSource() + "=" + c.getCount();

	@Before
	public void setUp() throws Exception {
		// Event ids follow insertion order: 1 to 3 are alarm (d1 at 1000, d2 at 2000, d1 at 3000),
		// and 4 and 5 are login at 2000 from d1 and d3.
		service = Example.open("test" + ++databases, "('alarm', 'd1', 1000), ('alarm', 'd2', 2000), ('alarm', 'd1', 3000),"
				+ " ('login', 'd1', 2000), ('login', 'd3', 2000)");
		// The id 0 is ignored by the insert, and the assertions rely on these two getting ids 1
		// and 2.
		service.addEventType(type(0, "alarm"));
		service.addEventType(type(0, "login"));
	}

	@Test
	public void keepsTheCatalogueOfEventTypes() {
		long id = service.addEventType(type(0, "door"));
		assertTrue(service.updateEventType(type(id, "window")));
		assertEquals("window", service.findEventTypeById(id).getEventCode());
		assertTrue(service.removeEventType(type(id, null)));
		assertNull(service.findEventTypeById(id));
		// Once the type is removed, delete and update match no row and both report false.
		assertFalse(service.removeEventType(type(id, null)));
		assertFalse(service.updateEventType(type(id, "x")));
	}

	@Test
	public void looksEventTypesUp() {
		assertEquals(2, service.countOfEventType());
		// Page 2 of size 1 is offset 1, which is the second type by id.
		assertEquals("[login]", each(service.findAllEventTypeByPage(2, 1), EventType::getEventCode));
		assertEquals("[alarm, login]", each(service.findAllEventType(), EventType::getEventCode));
		assertEquals(1, service.findEventTypeByCode("alarm").getId());
		// Results come back in id order rather than argument order, and the unknown code x adds
		// nothing.
		assertEquals("[1, 2]", each(service.findEventTypeByCodes(Arrays.asList("login", "alarm", "x")), EventType::getId));
	}

	@Test
	public void looksEventsUp() {
		Event event = service.findEventById(2);
		assertEquals("alarm d2 2000", event.getEventCode() + " " + event.getEventSource() + " " + event.getCreateTime());
		assertNull(service.findEventById(9));
		assertEquals("[1, 2, 3]", each(service.findAllEventByCode("alarm", 1, 9), Event::getId));
		// Event 1 at 1000 falls outside the range, while event 3 at 3000 is kept because the range
		// includes its end.
		assertEquals("[2, 3]", each(service.findAllEventByCodeAndCreateTime("alarm", 2000, 3000, 1, 9), Event::getId));
	}

	@Test
	public void totalsEventsOfOneCodeOrSource() {
		assertEquals(3, service.countOfEventByCode("alarm"));
		assertEquals(3, service.countOfEventBySource("d1"));
	}

	@Test
	public void countsPerEventTypeForSources() {
		assertEquals("[alarm=3]", each(service.countOfEventByMultySource(Arrays.asList("d2", "d1"), Arrays.asList("1"), 0, 5000), perCode));
		assertEquals("[alarm=1, login=1]", each(service.countOfEventBySingleSource("d1", Arrays.asList("1", "2"), 1000, 2000), perCode));
	}

	@Test
	public void countsPerSourceForEventCodes() {
		// d1 has alarms at 1000 and 3000 plus a login at 2000, and d2 has one alarm; d3 is not
		// asked for.
		assertEquals("[d1=3, d2=1]", each(service.countOfEventByMultyEventCode(Arrays.asList("alarm", "login"),
				Arrays.asList("d2", "d1"), 0, 5000), perSource));
		// d3 has no alarm, so it gets no counter rather than d3=0.
		assertEquals("[d1=2]", each(service.countOfEventBySingleEventCode("alarm", Arrays.asList("d1", "d3"), 1000, 3000), perSource));
	}

	@Test
	public void pagesStartAtOneAndEndEmpty() {
		assertEquals("[3]", each(service.findAllEventByCode("alarm", 2, 2), Event::getId));
		// Page 3 of size 2 is offset 4, which is past the three alarms.
		assertTrue(service.findAllEventByCode("alarm", 3, 2).isEmpty());
	}

	private static EventType type(long id, String eventCode) {
		EventType eventType = new EventType();
		eventType.setId(id);
		eventType.setEventCode(eventCode);
		return eventType;
	}

	private static <T> String each(List<T> list, Function<T, Object> value) {
		return list.stream().map(value).toList().toString();
	}
}
