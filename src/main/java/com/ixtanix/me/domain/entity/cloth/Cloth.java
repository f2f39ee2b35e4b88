/*
 * Base for cloth catalog entries that carry a numeric id, a dotted tag and a display name, with
 * helpers to split and join dotted tags and to look up names in a translation cache. Equality and
 * hashing here use the id and the exact runtime class, so entries of two different subclasses
 * never compare equal. ClothDetail and ClothDetailValue replace this with tag-based equality.
 */
package com.ixtanix.me.domain.entity.cloth;

import com.ixtanix.me.domain.locale.Translation;
import com.ixtanix.me.domain.providers.CachedProvider;
import com.ixtanix.me.domain.utils.CSValues;

import java.io.Serializable;

/**
 * Base cloth being, notably used inherently by ClothSection,
 * ClothDetail, ClothDetailValue, ClothSubtype and etc,
 * or in other words, any instance with an ID, tags and must have a
 * name.
 */
public abstract class Cloth implements Serializable {
    protected final int id;
    protected final String tag;
    protected final String name;

    public Cloth(int id, String tag, String name) {
        this.id = id;
        this.tag = tag;
        this.name = name;
    }

    public final int getId() {
        return id;
    }

    public final String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    static String getName(int nameId, CachedProvider<Integer, Translation> translationCache) {
        // Resolves a name id through the translation cache and returns the translation's text; the
        // create factories of the subclasses use it to fill in the name.
        return translationCache.getByKey(nameId).getValue();
    }

    public static String[] splitTags(String tags) {
        // split takes a regular expression, so the dot is escaped; top.shirt gives top and shirt.
        return tags.split("\\.");
    }

    public static String joinTags(String[] tags) {
        return CSValues.join(tags, ".");
    }

    public boolean equalTags(String tag) {
        return this.tag.equals(tag);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            } else {
                Cloth cloth = (Cloth) o;
                if (id != cloth.id) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only the id and the class.
        return id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "id=" + id +
                ", tag='" + tag + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
