CREATE TABLE ibps_msg_template (
	id VARCHAR(64) PRIMARY KEY,
	tpl_key VARCHAR(128),
	type_key VARCHAR(128),
	is_default BOOLEAN DEFAULT FALSE NOT NULL,
	content VARCHAR(4000)
);
