/*
 * Groups garment body-part tags into the slots a look is built from, gives each slot a maximum
 * item count, and maps tags and garments onto those slots. Tags are dot-separated paths whose
 * first segment names a BodyPart, and the head and legs slots also check the second segment.
 */
package com.ixtanix.me.domain.entity.look;

import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.garment.Garment;

public enum LookItemType {

    BODY(5),
    HEAD_SCARF(1),
    HEAD_HAT(1),
    LEGS_LEGGINS(1),
    LEGS_OTHER(1),
    FEET(1),
    ACCESSORY(3),
    BAG(1);

    /**
     * Upper limit of items of this type, fixed per constant: BODY allows 5, ACCESSORY 3, and every
     * other type 1.
     */
    public final int maxItemsCount;

    LookItemType(int maxItemsCount) {
        this.maxItemsCount = maxItemsCount;
    }

    /**
     * Splits the tag on dots and picks a type from the first segment, and for head and legs also
     * from the second. For example, "legs.jeans" gives LEGS_OTHER and "legs.leggins" gives
     * LEGS_LEGGINS, while a bare "head" or an unknown first segment gives null.
     */
    public static LookItemType getForBodyPartTag(String tag) {
        LookItemType value = null;
        String[] parts = tag.split("\\.");
        if (parts.length != 0) {
            String head = parts[0];
            if (BodyPart.body.name().equals(head)) {
                value = BODY;
            } else if (BodyPart.head.name().equals(head)) {
                if (parts.length < 2) {
                    // ignore
                } else if ("hats".equals(parts[1])) {
                    value = HEAD_HAT;
                } else if ("scarfs".equals(parts[1])) {
                    value = HEAD_SCARF;
                }
            } else if (BodyPart.legs.name().equals(head)) {
                if (parts.length < 2) {
                    // ignore
                } else {
                    value = "leggins".equals(parts[1]) ? LEGS_LEGGINS : LEGS_OTHER;
                }
            } else if (BodyPart.feet.name().equals(head)) {
                value = FEET;
            } else if (BodyPart.accessory.name().equals(head)) {
                value = ACCESSORY;
            } else if (BodyPart.bag.name().equals(head)) {
                value = BAG;
            }
        }
        return value;
    }

    public BodyPart getBodyPart() {
        switch (this) {
            case BODY:
                return BodyPart.body;
            case HEAD_HAT:
            case HEAD_SCARF:
                return BodyPart.head;
            case LEGS_LEGGINS:
            case LEGS_OTHER:
                return BodyPart.legs;
            case FEET:
                return BodyPart.feet;
            case ACCESSORY:
                return BodyPart.accessory;
            case BAG:
                return BodyPart.bag;
        }
        // No current constant reaches this line; the compiler needs a result after the switch.
        throw new IllegalArgumentException();
    }

    /**
     * This is a substring match, so any tag that contains "dress" anywhere qualifies.
     */
    public static boolean isDress(ClothSection section) {
        String tag = section.getTag();
        return tag.contains("dress");
    }

    public static boolean isDress(String tag) {
        return tag.contains("dress");
    }

    /**
     * Without a subtype, the check falls back to the garment's body-part tag. With a subtype, only
     * the two boilersuit subtype tags count.
     */
    public static boolean isCoverAll(Garment item) {
        if (item.subtype() == null) {
            return isCoverAll(item.tags().bodypart);
        }
        String tag = item.subtype().getTag();
        return tag.equals("legs.jumpsuits.short boilersuit") || tag.equals("legs.jumpsuits.long boilersuit");
    }

    public static boolean isCoverAll(String tag) {
        return tag.equals("legs.jumpsuits.short boilersuit") || tag.equals("legs.jumpsuits.long boilersuit");
    }

    /**
     * A null garment or a missing subtype yields false.
     */
    public static boolean isLeggins(Garment item) {
        boolean leggins = false;
        if (item != null && item.subtype() != null) {
            String tag = item.subtype().getTag();
            leggins = "legs.leggins".equals(tag);
        }
        return leggins;
    }

    public static boolean isLeggins(String tag) {
        return "legs.leggins".equals(tag);
    }

}
