/*
 * Decides how much of a garment's classification the user may edit. ALL_AVAILABLE and
 * SUBTYPES_ONLY carry no tags, while the three BODY_ constants each whitelist body base-item tags.
 * getForGarment picks a type from the body part and the tags. getAvailableSections then uses the
 * builder's type to choose which sections to offer.
 */
package com.ixtanix.me.domain.entity.garment;

import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.utils.Logger;
import com.ixtanix.me.domain.utils.Predicate;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum GarmentEditType {
    ALL_AVAILABLE,
    SUBTYPES_ONLY,

    BODY_LIGHT("body.blouse", "body.wifebeater", "body.t-shirt", "body.top",
            "body.shirt"),
    BODY_MEDIUM("body.cardigan", "body.sweatshirt", "body.sweater"),
    BODY_HEAVY("body.jacket", "body.coat", "body.fur")
    ;

    /**
     * Null for the two constants without arguments, so contains is false for them and findForTag
     * can only ever match a BODY_ constant.
     */
    private final Set<String> tags;

    GarmentEditType(String... _tags) {
        if (_tags.length == 0) {
            tags = null;
        } else {
            tags = new HashSet<>(_tags.length);
            Collections.addAll(tags, _tags);
        }
    }

    public boolean contains(String tag) {
        return tags != null && tags.contains(tag);
    }

    // первый тип, набор тэгов которого содержит tag, иначе defaultValue
    public static GarmentEditType findForTag(String tag, GarmentEditType defaultValue) {
        for (GarmentEditType item : GarmentEditType.values()) {
            if (item.contains(tag)) return item;
        }
        return defaultValue;
    }

    /**
     * Example: a body garment tagged "body.shirt.long" reduces to "body.shirt", which gives
     * BODY_LIGHT, while an unlisted base tag gives SUBTYPES_ONLY. For body garments, tags() must
     * be non-null, or this throws NullPointerException.
     */
    public static GarmentEditType getForGarment(Garment garment) {
        switch (garment.bodyPart()) {
            case body:
                // разруливаем по белым спискам тэгов, или не разрешаем их редактировать совсем
                String tag = garment.tags().getBaseItemTag();
                Logger.debug("get for garment = " + tag);
                return findForTag(tag, SUBTYPES_ONLY);
            case accessory:
            case bag:
                // разрешаем редактировать только подтип
                return SUBTYPES_ONLY;
            default:
                return ALL_AVAILABLE;
        }
    }

    /**
     * Precondition: the builder must be in edit mode, otherwise IllegalStateException.
     * SUBTYPES_ONLY yields no sections at all, and ALL_AVAILABLE yields every section of the body
     * part.
     */
    public static List<ClothSection> getAvailableSections(
            GarmentBuilder garment, GarmentStructureProvider provider) {
        if (!garment.isEditMode()) throw new IllegalStateException();
        if (garment.getGarmentEditType() == SUBTYPES_ONLY) {
            return Collections.emptyList();
        } else if (garment.getGarmentEditType() == ALL_AVAILABLE) {
            return provider.getSections(garment.getBodyPart());
        } else {
            // Any other non-null type is a BODY_ constant, whose tag set is non-null, so the
            // filter never holds null.
            TypeFilter filter = new TypeFilter(garment.getGarmentEditType().tags);
            return provider.getSections(garment.getBodyPart(), filter);
        }
    }

    /**
     * evaluate is true exactly for sections whose tag lies outside the type's set. For example,
     * under BODY_LIGHT "body.coat" gives true and "body.shirt" gives false.
     */
    private static class TypeFilter implements Predicate<ClothSection> {
        private final Set<String> tags;

        private TypeFilter(Set<String> tags) {
            this.tags = tags;
        }

        @Override
        public boolean evaluate(ClothSection value) {
            return !tags.contains(value.getTag());
        }
    }
}
