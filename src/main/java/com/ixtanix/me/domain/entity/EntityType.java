/*
 * Maps an entity to its kind: Garment instances give garment, any other non-null entity gives
 * look, and null throws NullPointerException.
 */
package com.ixtanix.me.domain.entity;

import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public enum EntityType {

    look,
    garment;

    public static EntityType typeOf(final Entity entity) {
        if (entity == null) throw new NullPointerException();
        else return entity instanceof Garment ? garment : look;
    }

}
