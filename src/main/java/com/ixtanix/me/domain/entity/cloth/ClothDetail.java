/*
 * Represents one kind of garment detail, read from a Details row with its name resolved through
 * the translation cache. Unlike the base class it is equal by tag rather than by id. It orders by
 * the ClothDetailType it derives from its tag. The static helpers search a detail map by tag and
 * test a tag-keyed map for a defined collar or sleeve style.
 */
package com.ixtanix.me.domain.entity.cloth;

import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.schema.Structure;
import com.ixtanix.me.domain.locale.Translation;
import com.ixtanix.me.domain.providers.CachedProvider;

import java.util.Iterator;
import java.util.Map;

public final class ClothDetail extends Cloth implements Comparable<ClothDetail> {

    public ClothDetail(int id, String tag, String name) {
        super(id, tag, name);
    }

    public static ClothDetail create(RowAdapter<Structure.Details> rowAdapter,
            CachedProvider<Integer, Translation> translationsCache) {
        int id = rowAdapter.getInt(Structure.Details.id);
        String tag = rowAdapter.getString(Structure.Details.tag);
        int nameId = rowAdapter.getInt(Structure.Details.name_id);
        String name = getName(nameId, translationsCache);
        return new ClothDetail(id, tag, name);
    }

    public ClothDetailType getDetailType() {
        return ClothDetailType.getType(tag);
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {

            ClothDetail detail = (ClothDetail) o;

            // Two details with the same tag are equal even when their ids differ, in line with the
            // tag-based hashCode.
            result = equalTags(detail.tag);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.tag.hashCode();
    }

    public static ClothDetail findByTag(String tag, Map<ClothDetail, ClothDetailValue> map) {
        ClothDetail detail;
        // Linear scan over the keys that returns the first with exactly this tag, or null when
        // none matches.
        Iterator<ClothDetail> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            detail = iterator.next();

            if (detail.equalTags(tag)) {
                return detail;
            }
        }
        return null;
    }

    public static boolean hasCollarOrSleeve(Map<String, String> map) {

        if (map == null || map.isEmpty()) {
            return false;
        }

        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Keys here are plain tags, so sleeve style is matched with its space; a value equal
            // to the undefined tag does not count.
            if (("collar".equals(entry.getKey()) ||
                    "sleeve style".equals(entry.getKey())) &&
                    !ClothDetailValue.isUndefined(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int compareTo(ClothDetail o) {
        // Orders by the type's position in ClothDetailType, so comparing collar with fit gives 0
        // minus 5 and collar sorts first; getDetailType throws for a tag that names no type.
        return this.getDetailType().ordinal() - o.getDetailType().ordinal();
    }
}
