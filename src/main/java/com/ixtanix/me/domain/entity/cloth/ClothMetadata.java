/*
 * Holds one metadata row, made of a type, a tag and a free-text value, loaded through
 * ClothMetadataSchema. getUndefinedIconsTags reads the value as a list of detail tags separated by
 * a comma and a space. extractMandatoryDetails turns those tags into the matching keys of a detail
 * map.
 */
package com.ixtanix.me.domain.entity.cloth;

import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.schema.ClothMetadataSchema;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ClothMetadata {

    public enum MetadataType {
        UNDEFINED_ICONS_MALE,
        UNDEFINED_ICONS_FEMALE,
        ADAPTED_TAGS_MALE,
        ADAPTED_TAGS_FEMALE
    }

    public final MetadataType type;
    public final String tag;
    public final String value;

    public static ClothMetadata from(RowAdapter<ClothMetadataSchema> rowAdapter) {
        MetadataType type = rowAdapter.getEnum(ClothMetadataSchema.type, MetadataType.class);
        String tag = rowAdapter.getString(ClothMetadataSchema.tag);
        String value = rowAdapter.getString(ClothMetadataSchema.value);
        return new ClothMetadata(type, tag, value);
    }

    public ClothMetadata(MetadataType type, String tag, String value) {
        this.type = type;
        this.tag = tag;
        this.value = value;
    }

    public boolean typeOf(MetadataType type) {
        return this.type == type;
    }

    public String[] getUndefinedIconsTags() {
        // The separator must be exactly a comma followed by one space: collar, waist gives collar
        // and waist, while collar,waist stays one tag.
        return this.value.split(", ");
    }

    public List<ClothDetail> extractMandatoryDetails(Map<ClothDetail, ClothDetailValue> map) {
        List<ClothDetail> list = new LinkedList<>();
        // Keeps the order of the tags in value and skips any tag with no key in the map, so the
        // list can be shorter than the tag list, or empty.
        for (String tag : getUndefinedIconsTags()) {
            ClothDetail detail = ClothDetail.findByTag(tag, map);
            if (detail != null) {
                list.add(detail);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "ClothMetadata{" +
                "type=" + type +
                ", tag='" + tag + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
