/*
 * Serializable holder for a mutable public list of color-location strings, reached through
 * Tags.metadata.
 */
package com.ixtanix.me.domain.entity.garment;

import com.ixtanix.me.domain.utils.ReflectiveFields;

import java.io.Serializable;
import java.util.List;

@ReflectiveFields
public final class Metadata implements Serializable {
    public List<String> colors_locations;

    public Metadata() {
    }

    @Override
    public String toString() {
        return "Metadata{" +
                "colors_locations=" + colors_locations +
                '}';
    }
}
