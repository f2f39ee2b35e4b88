/*
 * Wraps a Garment and forwards every Garment accessor to it, so callers hold a proxy in place of
 * the entity itself. wrapList builds a new list with one fresh proxy per element, in the same
 * order, and leaves the input list unchanged. toString prefixes the wrapped garment's text with
 * "Proxy_".
 */
package com.ixtanix.me.domain.entity.garment;

import com.ixtanix.me.domain.entity.EntityProxy;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.look.LookItemType;

import java.util.ArrayList;
import java.util.List;

public class GarmentProxy extends EntityProxy<Garment> implements Garment {
    public static List<Garment> wrapList(List<Garment> gs) {
        List<Garment> wrapped = new ArrayList<>(gs.size());
        for (Garment g : gs) {
            wrapped.add(new GarmentProxy(g));
        }
        return wrapped;
    }

    @SuppressWarnings("ConstantConditions")
    protected GarmentProxy(Garment entity) {
        super(entity);
    }

    @Override
    public BodyPart bodyPart() {
        return entity.bodyPart();
    }

    @Override
    public ClothSection section() {
        return entity.section();
    }

    @Override
    public ClothSubtype subtype() {
        return entity.subtype();
    }

    @Override
    public String rawTags() {
        return entity.rawTags();
    }

    @Override
    public Tags tags() {
        return entity.tags();
    }

    @Override
    public LookItemType lookItemType() {
        return entity.lookItemType();
    }

    @Override
    public String toString() {
        return "Proxy_"+entity.toString();
    }
}
