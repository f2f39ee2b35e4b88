/*
 * Splits a non-null raw string on comma-plus-space the first time getValues is called, and caches
 * the result in a mutable LinkedList that every later call returns. A bare comma does not split.
 */
package com.ixtanix.me.domain.utils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/** Parser for comma separated extra data.
 *
 */
public final class ExtraData {
    private List<String> values;
    private final String raw;

    public ExtraData(String raw) {
        if (raw == null)
            throw new NullPointerException();

        this.raw = raw;
    }

    public List<String> getValues() {
        if (values == null) {
            values = new LinkedList<>();

            String[] arr = raw.split(", ");

            if (arr.length != 0)
                Collections.addAll(values, arr);
        }

        return values;
    }
}
