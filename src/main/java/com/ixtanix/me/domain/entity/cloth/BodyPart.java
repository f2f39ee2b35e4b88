/*
 * Enumerates the body parts a garment can belong to and maps a dotted tag to one by its first
 * segment.
 */
package com.ixtanix.me.domain.entity.cloth;

import com.ixtanix.me.domain.utils.Logger;
import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public enum BodyPart {
    head,
    body,
    legs,
    feet,
    accessory,
    bag;

    public static BodyPart getForTag(String tag) {
        String[] parts = Cloth.splitTags(tag);
        if (parts.length == 0)  throw new IllegalArgumentException();
        BodyPart part;
        try {
            // For example legs.jeans gives legs; an empty tag still splits into one empty part,
            // which valueOf rejects, so it falls back to accessory.
            part = BodyPart.valueOf(parts[0]);
        } catch (Exception e) {
            Logger.warn("bad tag in bodypart = " + tag + ", length = " + tag.length());
            part = accessory;
        }
        return part;
    }
}
