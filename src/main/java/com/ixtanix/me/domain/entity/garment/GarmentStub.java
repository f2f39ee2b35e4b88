/*
 * Garment base whose classification accessors all throw AbstractMethodError naming the runtime
 * class. A subclass overrides only the accessors it needs, and any other call fails loudly instead
 * of returning null.
 */
package com.ixtanix.me.domain.entity.garment;

import com.ixtanix.me.domain.entity.EntityStub;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.look.LookItemType;

public class GarmentStub extends EntityStub implements Garment {
    @Override
    public BodyPart bodyPart() {
        throw new AbstractMethodError("bodyPart not implemented in " + getClassName());
    }

    @Override
    public ClothSection section() {
        throw new AbstractMethodError("section not implemented in " + getClassName());
    }

    @Override
    public ClothSubtype subtype() {
        throw new AbstractMethodError("subtype not implemented in " + getClassName());
    }

    @Override
    public Tags tags() {
        throw new AbstractMethodError("tags not implemented in " + getClassName());
    }

    @Override
    public String rawTags() {
        throw new AbstractMethodError("rawTags not implemented in " + getClassName());
    }

    @Override
    public LookItemType lookItemType() {
        throw new AbstractMethodError("lookItemType not implemented in " + getClassName());
    }

    /**
     * Uses the runtime class, so the error names the concrete subclass rather than GarmentStub.
     */
    @Override
    protected String getClassName() {
        return getClass().getName();
    }
}
