/*
 * Tag bundle for one garment, parsed from JSON in BaseGarment. It holds a details map, a dotted
 * bodypart tag, metadata, color strings and a pattern type. Parsed color ints and the section and
 * subtype looked up from a GarmentStructureProvider are computed lazily on first use and cached in
 * private fields.
 */
package com.ixtanix.me.domain.entity.garment;

import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.utils.CSValues;
import com.ixtanix.me.domain.utils.ReflectiveFields;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("UnnecessaryModifier")
@ReflectiveFields
public class Tags implements Serializable {

    public Map<String, String> details; // detail_name : detail_value
    public String bodypart;
    public Metadata metadata;
    public List<String> colors; // colors as "#RRGGBB" or "#AARRGGBB"

    public String colors_combination_type;
    /**
     * Filled once by colorsValues and never reset, so later edits to colors are not reflected; the
     * section and subtype caches behave the same way.
     */
    private int[] colorValues; // color values as int's (ready for paint)

    private ClothSection section; // cached section for bodypart
    private ClothSubtype subtype; // cached subtype for bodypart

    public Tags() {
    }

    /**
     * Replaces a missing colors_combination_type with an empty string.
     */
    public Tags prepare() {
        if (colors_combination_type == null) colors_combination_type = "";
        return this;
    }

    public List<String> getColors() {
        return colors;
    }

    /**
     * Joins the colors with CSValues, or returns an empty string when the list is null or empty.
     */
    public String getRawColors() {
        String colors;

        if (this.colors == null || this.colors.isEmpty()) {
            colors = "";
        } else {
            colors = new CSValues(this.colors.toArray(new String[this.colors.size()])).toString();
        }

        return colors;
    }

    /**
     * Throws NullPointerException when colors is null, and any malformed entry aborts the whole
     * parse.
     */
    public int[] colorsValues() {
        if (colorValues == null) {
            colorValues = new int[colors.size()];

            for (int i = 0; i < colors.size(); i++) {
                colorValues[i] = parseColor(colors.get(i));
            }
        }

        return colorValues;
    }

    /**
     * Example: "#FF0000" has length 7, so the alpha is forced to 0xff and the result is
     * 0xFFFF0000. "#80FF0000" has length 9 and keeps its own alpha of 0x80. Non-hex text throws
     * NumberFormatException before the length check. Any other length throws
     * IllegalArgumentException.
     */
    public static int parseColor(String color) {
        long result = Long.parseLong(color.substring(1), 16);
        if (color.length() == 7) {
            result |= 0xff000000; // A
        } else if (color.length() != 9) {
            throw new IllegalArgumentException("Unknown color");
        }
        return (int) result;
    }

    /**
     * A null lookup is not cached, so an unknown bodypart queries the provider again on every
     * call.
     */
    public ClothSection getSection(GarmentStructureProvider provider) {
        if (section == null) section = provider.getSectionForTag(bodypart);
        return section;
    }

    public ClothSubtype getSubtype(GarmentStructureProvider provider) {
        if (subtype == null) subtype = provider.getSubtypeForTag(bodypart);
        return subtype;
    }

    /**
     * Yields one entry per detail of the subtype, each paired with the value that matches this
     * garment's tag for that detail. The TreeMap orders entries by ClothDetail's ordering. A null
     * details map throws when the subtype has any details.
     */
    public Map<ClothDetail, ClothDetailValue> getDetails(GarmentStructureProvider provider) {
        final List<ClothDetail> details = provider.getDetails(getSubtype(provider));
        Map<ClothDetail, ClothDetailValue> map = new TreeMap<>();
        for (ClothDetail item : details) {
            final List<ClothDetailValue> values = provider.getDetailValues(item);
            final String tag = Tags.this.details.get(item.getTag());
            ClothDetailValue value = ClothDetailValue.findByTag(values, tag);
            map.put(item, value);
        }
        return map;
    }

    public boolean isEmptyDetails() {
        return this.details == null || this.details.isEmpty();
    }

    /**
     * Strips only the last segment when there are more than two: "body.shirt.long" gives
     * "body.shirt", while "body.shirt" and "body" come back unchanged.
     */
    public String getBaseItemTag() {
        String[] split = bodypart.split("\\.");
        return split.length > 2 ?
                bodypart.substring(0, bodypart.lastIndexOf(".")) :
                bodypart;
    }

    @Override
    public String toString() {
        return "Tags{" +
                "details=" + details +
                ", bodypart='" + bodypart + '\'' +
                ", metadata=" + metadata +
                ", colors=" + colors +
                ", colors_combination_type='" + colors_combination_type + '\'' +
                '}';
    }
}
