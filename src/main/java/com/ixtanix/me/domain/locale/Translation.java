package com.ixtanix.me.domain.locale;

import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.schema.Translations;

/**
 * One row of a translations database: a key such as "item shirt" and its text in the current
 * language.
 */
public final class Translation {

    /**
     * Stands for a missing row: id 0, empty key and value.
     */
    public static final Translation EMPTY = new Translation(0, "", "");

    private final int id;
    private final String key;
    private final String value;

    public Translation(int id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public static Translation from(RowAdapter<Translations> rowAdapter) {
        return new Translation(rowAdapter.getInt(Translations.id),
                rowAdapter.getString(Translations.key),
                rowAdapter.getString(Translations.value));
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Translation{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
