CREATE TABLE IF NOT EXISTS event_type (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	event_code VARCHAR
);
CREATE TABLE IF NOT EXISTS event (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	event_code VARCHAR,
	event_source VARCHAR,
	create_time BIGINT,
	event_attributes VARCHAR,
	description VARCHAR
);
