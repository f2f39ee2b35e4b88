/*
 * Represents one allowed value of a cloth detail, read from a DetailValues row with a translated
 * name, plus a shared UNDEFINED value for details left unset. Values are equal by tag. findByTag
 * maps a tag string to a value from a collection and falls back to UNDEFINED.
 */
package com.ixtanix.me.domain.entity.cloth;

import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.schema.Structure;
import com.ixtanix.me.domain.locale.Translation;
import com.ixtanix.me.domain.providers.CachedProvider;

import java.util.Collection;

public final class ClothDetailValue extends Cloth {
    /**
     * Sentinel with id -1 and no name; the instance method isUndefined tests for it by identity.
     */
    public static final ClothDetailValue UNDEFINED = new ClothDetailValue(-1, "undefined", null);

    public ClothDetailValue(int id, String tag, String name) {
        super(id, tag, name);
    }

    public static ClothDetailValue create(RowAdapter<Structure.DetailValues> rowAdapter,
            CachedProvider<Integer, Translation> translationCache){
        int id = rowAdapter.getInt(Structure.DetailValues.id);
        String tag = rowAdapter.getString(Structure.DetailValues.tag);
        int nameId = rowAdapter.getInt(Structure.DetailValues.name_id);
        String name = getName(nameId, translationCache);
        return new ClothDetailValue(id, tag, name);
    }

    public boolean equalToTag(String tag) {
        return this.tag.equals(tag);
    }

    public boolean isUndefined() {
        // Identity check: another instance tagged undefined equals UNDEFINED but is not reported
        // as undefined here.
        return this == UNDEFINED;
    }

    public static boolean isUndefined(String value) {
        return UNDEFINED.tag.equals(value);
    }

    public static ClothDetailValue findByTag(Collection<ClothDetailValue> collection, String tag) {
        // A null tag or the undefined tag returns UNDEFINED without searching, and a tag that no
        // element carries also ends in UNDEFINED, so the result is never null.
        if (tag == null || isUndefined(tag)) {
            return UNDEFINED;
        }

        for (ClothDetailValue value : collection) {
            if (value.getTag().equals(tag)) {
                return value;
            }
        }

        return UNDEFINED;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ClothDetailValue that = (ClothDetailValue) o;
            result = tag.equals(that.tag);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }
}
