/*
 * Holds the ClothSubtype chosen for a garment under construction. setUp reads it from the base
 * garment's tags through the structure provider in edit mode and clears it otherwise. setSubtype
 * marks the model edited, and revert restores the memento's subtype or rereads the base garment.
 */
package com.ixtanix.me.domain.entity.builder.garment;

import com.ixtanix.me.domain.entity.builder.Buildable;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;

public final class GarmentSubtypeModel extends Buildable<GarmentSubtypeModel> {
    private ClothSubtype subtype;

    public ClothSubtype getSubtype() {
        return subtype;
    }

    public void setSubtype(ClothSubtype subtype) {
        setEdited(true);
        this.subtype = subtype;
    }

    @Override
    public boolean ready() {
        // The model is ready as soon as any subtype is chosen.
        return subtype != null;
    }

    @Override
    public void setDefaultsForEmptyFields() {

    }

    @Override
    public void setUp(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            subtype = builder.getBaseGarment().tags().getSubtype(builder.getStructureProvider());
        } else {
            subtype = null;
        }
        // Cleared after loading, so the stored subtype is not counted as an edit.
        setEdited(false);
    }

    @Override
    public void revert(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            if (getMemento() != null) {
                subtype = getMemento().subtype;
            } else {
                subtype = builder.getBaseGarment().tags().getSubtype(builder.getStructureProvider());
            }
        } else {
            subtype = null;
        }
        setEdited(false);
    }

    @Override
    public GarmentSubtypeModel createMemento() {
        memento = new GarmentSubtypeModel();
        memento.subtype = subtype;
        return memento;
    }

}
