/*
 * Builds a flattened view of a Tags: its details map by reference (or an empty map when that is
 * null), its bodypart, and its first color. The Tags must therefore have a non-null, non-empty
 * colors list.
 */
package com.ixtanix.me.domain.entity.garment;

import java.util.HashMap;
import java.util.Map;

public class Tag {
    public Map<String, String> details = new HashMap<>();
    public String bodypart;
    public String color;

    public Tag(Tags tags) {
        if (tags.details != null) {
            this.details = tags.details;
        }
        this.bodypart = tags.bodypart;
        this.color = tags.colors.get(0);
    }
}
