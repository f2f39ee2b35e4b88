/*
 * Columns of the cloth metadata table: an autoincrement id, a text tag, an enum type stored as
 * INTEGER, and an EXTRA value stored as TEXT, mapped to ClothMetadata.
 */
package com.ixtanix.me.domain.db.schema;

import com.ixtanix.me.domain.db.Schema;
import com.ixtanix.me.domain.entity.cloth.ClothMetadata;
import com.ixtanix.me.domain.utils.ReflectiveFields;

import static com.ixtanix.me.domain.db.Schema.DataType.*;

@ReflectiveFields
public enum ClothMetadataSchema implements Schema<ClothMetadata> {
	id(ID),
	tag(TEXT),
	type(ENUM),
	value(EXTRA);

	final DataType mType;

	ClothMetadataSchema(final DataType type) {
		mType = type;
	}

	@Override
	public DataType getType() {
		return mType;
	}

	@Override
	public Class<ClothMetadata> getEntityClass() {
		return ClothMetadata.class;
	}
}
