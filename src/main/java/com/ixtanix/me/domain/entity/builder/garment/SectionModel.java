/*
 * Holds the body part and the cloth section of a garment under construction. In edit mode, setUp
 * and a revert without a memento take the body part from the base garment and resolve the section
 * from its tags through the structure provider. In create mode both start null. The setters mark
 * the model edited and return this for chaining, and createMemento copies both fields into the
 * memento that revert restores.
 */
package com.ixtanix.me.domain.entity.builder.garment;

import com.ixtanix.me.domain.entity.builder.Buildable;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;

/**
 * SectionModel holds information about the section in a garment being built and is responsible for all operations over it.
 */
public final class SectionModel extends Buildable<SectionModel> {
    private BodyPart bodyPart;
    private ClothSection section;

    public SectionModel setBodyPart(BodyPart bodypart) {
        setEdited(true);
        this.bodyPart = bodypart;
        return this;
    }

    public BodyPart getBodyPart() {
        return bodyPart;
    }

    public ClothSection getSection() {
        return section;
    }

    public SectionModel setSection(ClothSection section) {
        setEdited(true);
        this.section = section;
        return this;
    }

    @Override
    public boolean ready() {
        // Only the body part is required; the section may still be null when the model reports
        // ready.
        return bodyPart != null;
    }

    @Override
    public void setUp(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            bodyPart = builder.getBaseGarment().bodyPart();
            section = builder.getBaseGarment().tags().getSection(builder.getStructureProvider());
        } else {
            bodyPart = null;
            section = null;
        }
        setEdited(false);
    }

    @Override
    public void revert(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            if (getMemento() != null) {
                bodyPart = getMemento().bodyPart;
                section = getMemento().section;
            } else {
                bodyPart = builder.getBaseGarment().bodyPart();
                section = builder.getBaseGarment().tags().getSection(builder.getStructureProvider());
            }
        } else {
            bodyPart = null;
            section = null;
        }
        // Every branch ends with the model unedited, so a revert leaves nothing marked as changed.
        setEdited(false);
    }

    @Override
    public SectionModel createMemento() {
        SectionModel mem = new SectionModel();
        mem.bodyPart = bodyPart;
        mem.section = section;
        memento = mem;
        return memento;
    }

    @Override
    public String toString() {
        return "SectionModel{" +
                "bodyPart=" + bodyPart +
                ", section=" + section +
                '}';
    }
}
