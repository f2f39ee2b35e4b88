/*
 * Column layouts of the user's tables: looks, garments, and a table pairing look and garment ids,
 * each enum mapped to its entity class. Looks and Garments share their first nine columns, from
 * _id through photo. Looks then adds views_count, while Garments adds body_part, section_id,
 * subtype_id and tags.
 */
package com.ixtanix.me.domain.db.schema;

import com.ixtanix.me.domain.db.Schema;
import com.ixtanix.me.domain.entity.LookToGarment;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.ReflectiveFields;

import static com.ixtanix.me.domain.db.Schema.DataType.*;

@ReflectiveFields
public interface UserDB<T> extends Schema<T> {

    @ReflectiveFields
    enum LooksToGarments implements UserDB<LookToGarment> {
        /**
         * There is no ID column here, so rows get no autoincrement key of their own.
         */
        look_id(INTEGER),
        garment_id(INTEGER),
        /**
         * The garment's server id is kept as text alongside the integer garment_id.
         */
        garment_server_id(TEXT);

        final DataType type;

        LooksToGarments(final DataType type) {
            this.type = type;
        }

        @Override
        public DataType getType() {
            return type;
        }

        @Override
        public Class<LookToGarment> getEntityClass() {
            return LookToGarment.class;
        }
    }

    @ReflectiveFields
    enum Looks implements UserDB<Look> {
        _id(ID),
        server_id(TEXT),
        /**
         * created_at and updated_at are INTEGER columns; status is an enum and shared a boolean,
         * and both are stored as INTEGER.
         */
        created_at(INTEGER),
        updated_at(INTEGER),
        status(ENUM),
        shared(BOOL),
        likes_count(INTEGER),
        comments_count(INTEGER),
        photo(TEXT),
        views_count(INTEGER);

        final DataType type;

        Looks(final DataType type) {
            this.type = type;
        }

        @Override
        public DataType getType() {
            return type;
        }

        @Override
        public Class<Look> getEntityClass() {
            return Look.class;
        }
    }

    @ReflectiveFields
    enum Garments implements UserDB<Garment> {
        _id(ID),
        server_id(TEXT),
        created_at(INTEGER),
        updated_at(INTEGER),
        status(ENUM),
        shared(BOOL),
        likes_count(INTEGER),
        comments_count(INTEGER),
        photo(TEXT),
        body_part(ENUM),
        section_id(INTEGER),
        subtype_id(INTEGER),
        /**
         * The JSON kind is stored as TEXT.
         */
        tags(JSON);

        final DataType type;

        Garments(final DataType type) {
            this.type = type;
        }

        @Override
        public DataType getType() {
            return type;
        }

        @Override
        public Class<Garment> getEntityClass() {
            return Garment.class;
        }
    }
}
