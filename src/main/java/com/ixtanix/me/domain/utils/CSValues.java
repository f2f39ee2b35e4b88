/*
 * Keeps a list of strings as either one comma-separated string or an array, and on first request
 * builds the missing form and caches it: getAsCSV joins the array with commas, while getValues and
 * size split the string on commas.
 */
package com.ixtanix.me.domain.utils;

import java.io.Serializable;

/** Object with String as it's inner representation,
 * but can accesses these Strings as array or as
 * comma separated values.
 *
 */
public final class CSValues implements Serializable {
    private String value;
    private String[] values;

    public CSValues(String rawValue) {
        value = rawValue;
    }

    public CSValues(String[] values) {
        this.values = values;
    }

    public int size() {
        return getValues().length;
    }

    public boolean isNull() {
        return value == null && values == null;
    }

    public String getAsCSV() {
        if (value == null) {
            value = join(values, ",");
        }
        return value;
    }

    public String[] getValues() {
        if (values == null) {
            // Split drops trailing empty parts, so "a,b," gives two values, while "" gives one
            // empty value and size 1.
            values = value.split(",");
        }
        return values;
    }

    public static String join(String[] array, String token) {
        StringBuilder sb = new StringBuilder();
        for (String s : array) {
            sb.append(s);
            sb.append(token);
        }
        if (array.length > 0) sb.delete(sb.length() - token.length(), sb.length());
        return sb.toString();
    }

    @Override
    public String toString() {
        return getAsCSV();
    }
}
