/*
 * A cloth section tied to the BodyPart it belongs to, built from a Sections row with its name
 * taken from the translation cache.
 */
package com.ixtanix.me.domain.entity.cloth;

import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.schema.Structure;
import com.ixtanix.me.domain.locale.Translation;
import com.ixtanix.me.domain.providers.CachedProvider;

public final class ClothSection extends Cloth {

    private final BodyPart bodyPart;

    public ClothSection(int id, String tag, String name, BodyPart bodyPart) {
        super(id, tag, name);
        this.bodyPart = bodyPart;
    }

    public BodyPart getBodyPart() {
        return bodyPart;
    }

    public static ClothSection create(RowAdapter<Structure.Sections> rowAdapter,
            CachedProvider<Integer, Translation> translationsCache) {
        int id = rowAdapter.getInt(Structure.Sections.id);
        String tag = rowAdapter.getString(Structure.Sections.tag);
        int nameId = rowAdapter.getInt(Structure.Sections.name_id);
        String name = getName(nameId, translationsCache);
        // The body_part column is an index into BodyPart's declared order, so 0 gives head and 2
        // gives legs; a number outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        BodyPart bodyPart = BodyPart.values()[rowAdapter.getInt(Structure.Sections.body_part)];
        return new ClothSection(id, tag, name, bodyPart);
    }

    public static ClothSection createShallow(Translation translation) {
        // Builds a section from a translation alone, using its id, key and value as id, tag and
        // name, with no body part.
        return new ClothSection(translation.getId(), translation.getKey(), translation.getValue(), null);
    }

    @Override
    public String toString() {
        return "ClothSection{" +
                super.toString() +
                "bodyPart=" + bodyPart +
                '}';
    }
}
