/*
 * Builds SQL text and parameter maps from enums implementing Schema: the enum's simple class name
 * is the table name and each constant is a column whose getType supplies the SQL type. Query
 * builders read constant names in declaration order; the parameter helpers store values in an
 * EnumMap keyed by the column enum, booleans as 1 or 0 and enums by ordinal.
 */
package com.ixtanix.me.domain.utils;

import com.ixtanix.me.domain.db.Schema;

import java.util.EnumMap;

/** Generates queries and other db-related stuff.
 *
 */
public final class DBUtils {

    /** Get table name.
     *
     * @param table class of Schema enum
     * @return name of table
     */
    public static <T extends Enum & Schema> String getTableName(Class<T> table) {
        return table.getSimpleName();
    }

    /** Get table name.
     *
     * @param column column
     * @return name of table
     */
    public static <T extends Enum & Schema> String getTableName(T column) {
        return column.getClass().getSimpleName();
    }

    /** Generate sql creation query.
     *
     * @param table class of enum that implements Schema
     */
    public static <T extends Enum & Schema> String getCreationQuery(Class<T> table) {
        StringBuilder queryBuilder = new StringBuilder("CREATE TABLE ");
        queryBuilder.append(getTableName(table)).append(" (");

        for (T t : table.getEnumConstants()) {
            // Each column is followed by a comma and the last one is deleted below, so columns ID
            // and NAME give "CREATE TABLE T (ID <type>,NAME <type>);".
            queryBuilder.append(t.name()).append(" ").append(t.getType().getSqlType()).append(",");
        }

        queryBuilder.deleteCharAt(queryBuilder.length() - 1);
        queryBuilder.append(");");

        return queryBuilder.toString();
    }

    public static <E extends Enum<E> & Schema> String getInsertQuery(E[] values) {
        // values must be non-empty, and a first column of type ID is left out, so columns ID,
        // NAME, AGE of table T give "INSERT INTO T (NAME,AGE) VALUES (?,?);".
        boolean ignoreFirst = values[0].getType() == Schema.DataType.ID;
        int shift = ignoreFirst ? 1 : 0;

        String[] names = new String[values.length - shift];
        String[] vals = new String[names.length];

        for (int i = 0; i < values.length - shift; i++) {
            names[i] = values[i + shift].name();
            vals[i] = "?";
        }

        return "INSERT INTO " + DBUtils.getTableName(values[0]) + " ("
                + CSValues.join(names, ",") + ") VALUES (" + CSValues.join(vals, ",") + ");";
    }

    public static <K extends Enum<K> & Schema> EnumMap<K, Object> getParams(K key, Object value) {
        // getDeclaringClass rather than getClass keeps the map keyed by the enum type even for
        // constants that have their own bodies.
        EnumMap<K, Object> params = new EnumMap<>(key.getDeclaringClass());
        params.put(key, value);
        return params;
    }

    public static <K extends Enum<K> & Schema> EnumMap<K, Object> getBoolParams(K key, boolean value) {
        EnumMap<K, Object> params = new EnumMap<>(key.getDeclaringClass());
        params.put(key, value ? 1 : 0);
        return params;
    }

    public static String[] getValue(Object o) {
        return new String[]{String.valueOf(o)};
    }

    public static<K extends Enum<K> & Schema> void putEnum(EnumMap<K, Object> map, K key, Enum value) {
        map.put(key, value.ordinal());
    }

    public static<K extends Enum<K> & Schema> void putBoolean(EnumMap<K, Object> map, K key, boolean value) {
        map.put(key, value ? 1 : 0);
    }
}
