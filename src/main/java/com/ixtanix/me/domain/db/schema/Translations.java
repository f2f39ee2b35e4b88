/*
 * Columns of the translations table: an autoincrement id, a key kept distinct by a UNIQUE
 * constraint, and a text value, mapped to Translation.
 */
package com.ixtanix.me.domain.db.schema;

import com.ixtanix.me.domain.db.Schema;
import com.ixtanix.me.domain.locale.Translation;

import static com.ixtanix.me.domain.db.Schema.DataType.*;

public enum Translations implements Schema<Translation> {
	id(ID),
	key(TEXT_UNIQUE),
	value(TEXT);

	final DataType type;

	Translations(final DataType type) {
		this.type = type;
	}

	@Override
	public DataType getType() {
		return type;
	}

	@Override
	public Class<Translation> getEntityClass() {
		return Translation.class;
	}
}
