/*
 * A cloth subtype linked to its section by id, built from a Subtypes row with an empty name.
 */
package com.ixtanix.me.domain.entity.cloth;

import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.schema.Structure;

public final class ClothSubtype extends Cloth {
    private final int sectionId;

    private String key;

    public ClothSubtype(int id, String tag, String name, int sectionId) {
        super(id, tag, name);
        this.sectionId = sectionId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getKey() {
        if (key == null) {
            // The cached key is the tag after its last dot, so top.shirt gives shirt; a tag with
            // no dot, or whose last dot is its first character, is used whole.
            int index = tag.lastIndexOf('.');
            if (index > 0) {
                key = tag.substring(index + 1);
            } else {
                key = tag;
            }
        }
        return key;
    }

    public static ClothSubtype create(RowAdapter<Structure.Subtypes> rowAdapter) {
        int id = rowAdapter.getInt(Structure.Subtypes.id);
        String tag = rowAdapter.getString(Structure.Subtypes.tag);
        int sectionId = rowAdapter.getInt(Structure.Subtypes.section_id);
        return new ClothSubtype(id, tag, "", sectionId);
    }
}
