/*
 * Column layouts of the four cloth structure tables, one enum per table, each mapped to its own
 * Cloth subtype. Each constant's name is its column name, and its DataType gives the SQL type.
 * Each table carries an integer column named after the level above it: detail_id in detail values,
 * subtype_id in details, and section_id in subtypes. Sections instead carry a body_part enum.
 * Every table has an autoincrement id, a tag and an integer name_id.
 */
package com.ixtanix.me.domain.db.schema;

import com.ixtanix.me.domain.db.Schema;
import com.ixtanix.me.domain.entity.cloth.Cloth;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.utils.ReflectiveFields;

import static com.ixtanix.me.domain.db.Schema.DataType.*;

@ReflectiveFields
public interface Structure<T extends Cloth> extends Schema<T> {

    @ReflectiveFields
    enum DetailValues implements Structure<ClothDetailValue> {
        id(ID),
	    /**
	     * Tags here are plain TEXT, so duplicate detail value tags are allowed.
	     */
	    tag(TEXT),
        name_id(INTEGER),
        detail_id(INTEGER);

        final DataType type;

        DetailValues(final DataType type) {
            this.type = type;
        }

        @Override
        public DataType getType() {
            return type;
        }

        @Override
        public Class<ClothDetailValue> getEntityClass() {
            return ClothDetailValue.class;
        }
    }

    @ReflectiveFields
    enum Details implements Structure<ClothDetail> {
        id(ID),
	    /**
	     * Also plain TEXT; only Subtypes and Sections declare their tag TEXT_UNIQUE.
	     */
	    tag(TEXT),
        name_id(INTEGER),
        subtype_id(INTEGER);

        final DataType type;

        Details(final DataType type) {
            this.type = type;
        }

        @Override
        public DataType getType() {
            return type;
        }

        @Override
        public Class<ClothDetail> getEntityClass() {
            return ClothDetail.class;
        }
    }

    @ReflectiveFields
    enum Subtypes implements Structure<ClothSubtype> {
        id(ID),
	    /**
	     * TEXT_UNIQUE adds a UNIQUE constraint, so the database rejects a second subtype with the
	     * same tag.
	     */
	    tag(TEXT_UNIQUE),
        name_id(INTEGER),
        section_id(INTEGER);

        final DataType type;

        Subtypes(final DataType type) {
            this.type = type;
        }

        @Override
        public DataType getType() {
            return type;
        }

        @Override
        public Class<ClothSubtype> getEntityClass() {
            return ClothSubtype.class;
        }
    }

    @ReflectiveFields
    enum Sections implements Structure<ClothSection> {
        id(ID),
	    /**
	     * Unique as in Subtypes, so a duplicate section tag is rejected.
	     */
	    tag(TEXT_UNIQUE),
        name_id(INTEGER),
        /**
         * The ENUM kind stores the value as INTEGER.
         */
        body_part(ENUM);

        final DataType type;

        Sections(final DataType type) {
            this.type = type;
        }

        @Override
        public DataType getType() {
            return type;
        }

        @Override
        public Class<ClothSection> getEntityClass() {
            return ClothSection.class;
        }
    }
}
