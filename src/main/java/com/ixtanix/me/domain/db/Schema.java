/*
 * Column description implemented by schema enums: each constant gives its data kind and the entity
 * class of its table.
 */
package com.ixtanix.me.domain.db;

public interface Schema<Entity> {


	/**
	 * Several kinds share the same INTEGER or TEXT storage.
	 */
	enum DataType {
		ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
		INTEGER("INTEGER"),
		ENUM("INTEGER"),
		BOOL("INTEGER"),
		TEXT("TEXT"),
		TEXT_UNIQUE("TEXT UNIQUE"),
		CSV_IDS("TEXT"),
		CSV_TEXT("TEXT"),
		JSON("TEXT"),
		EXTRA("TEXT");

		final String sqlType;

		DataType(final String sqlType) {
			this.sqlType = sqlType;
		}

		public String getSqlType() {
			return sqlType;
		}
	}

	DataType getType();

	Class<Entity> getEntityClass();
}
