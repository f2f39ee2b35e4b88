/*
 * Read-only view of a garment's classification. BaseGarment stores the data, GarmentProxy forwards
 * to a wrapped garment, and GarmentStub throws for every method.
 */
package com.ixtanix.me.domain.entity.garment;

import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.look.LookItemType;

public interface Garment extends Entity {

    BodyPart bodyPart();

    ClothSection section();

    ClothSubtype subtype();

    Tags tags();

    String rawTags();

    LookItemType lookItemType();
}
