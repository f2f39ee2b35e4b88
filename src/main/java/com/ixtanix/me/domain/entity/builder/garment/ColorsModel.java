/*
 * Tracks the color part of a garment under construction: the list of colors, where each color
 * sits, and the ColorsPattern. setUp loads these from the base garment's tags in edit mode and
 * clears them otherwise. The setters mark the model edited, and createMemento snapshots all three
 * fields. revert restores that snapshot or reloads from the base garment. ready reports whether
 * colors, locations and a pattern are all present, and setDefaultsForEmptyFields fills in
 * UNDEFINED for a missing pattern.
 */
package com.ixtanix.me.domain.entity.builder.garment;

import com.ixtanix.me.domain.entity.builder.Buildable;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.garment.ColorsPattern;
import com.ixtanix.me.domain.entity.garment.Tags;

import java.util.List;

/**
 * ColorsModel holds information about colors in a garment being built and is responsible for all operations over them.
 */
public final class ColorsModel extends Buildable<ColorsModel> {
    private List<String> colors;
    private List<String> colorsLocations;
    private ColorsPattern colorsPattern;

    /**
     * Copies all three values straight from the tags, reading the locations from their metadata
     * and mapping the combination type through ColorsPattern.getFromTag; it leaves the edited flag
     * alone and returns this so calls can chain.
     */
    public ColorsModel setFrom(Tags tags) {
        colors = tags.getColors();
        colorsLocations = tags.metadata.colors_locations;
        colorsPattern = ColorsPattern.getFromTag(tags.colors_combination_type);
        return this;
    }

    /**
     * Colors and locations are replaced together as one pair of lists, and the model is marked
     * edited before the swap.
     */
    public void setColorsAndLocations(List<String> colors, List<String> colorsLocations) {
        setEdited(true);
        this.colors = colors;
        this.colorsLocations = colorsLocations;
    }

    public void setColorsPattern(ColorsPattern colorsPattern) {
        setEdited(true);
        this.colorsPattern = colorsPattern;
    }

    public List<String> getColors() {
        return colors;
    }

    public List<String> getColorsLocations() {
        return colorsLocations;
    }

    public ColorsPattern getColorsPattern() {
        return colorsPattern;
    }

    public boolean hasColorPattern() {
        // UNDEFINED counts as no pattern here, while ready rejects only null, so a model whose
        // pattern is UNDEFINED can be ready yet report no pattern.
        return colorsPattern != null && colorsPattern != ColorsPattern.UNDEFINED;
    }

    public void resetColorModel() {
        // The snapshot is taken before clearing, so a later revert in edit mode brings back the
        // values held just before the reset; the edited flag is not changed.
        createMemento();
        colors = null;
        colorsLocations = null;
        colorsPattern = ColorsPattern.UNDEFINED;
    }

    @Override
    public boolean ready() {
        // Both lists must be non-null and non-empty, so an empty color list counts the same as no
        // colors at all.
        return colors != null &&
                !colors.isEmpty() &&
                colorsLocations != null &&
                !colorsLocations.isEmpty() &&
                colorsPattern != null;
    }

    @Override
    public void setDefaultsForEmptyFields() {
        if (colorsPattern == null) {
            colorsPattern = ColorsPattern.UNDEFINED;
        }
    }

    @Override
    public void setUp(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            // setFrom runs before the edited flag is cleared, so loading the stored values never
            // counts as an edit.
            setFrom(builder.getBaseGarment().tags());
        } else {
            colors = null;
            colorsLocations = null;
            colorsPattern = null;
        }
        setEdited(false);
    }

    @Override
    public void revert(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            if (getMemento() != null) {
                colors = getMemento().colors;
                colorsLocations = getMemento().colorsLocations;
                colorsPattern = getMemento().colorsPattern;
            } else {
                setFrom(builder.getBaseGarment().tags());
            }
        } else {
            colors = null;
            // Unlike setUp, which leaves the pattern null, this path sets UNDEFINED; colors are
            // null either way, so ready stays false.
            colorsPattern = ColorsPattern.UNDEFINED;
            colorsLocations = null;
        }
        setEdited(false);
    }

    @Override
    public ColorsModel createMemento() {
        // The memento holds the same list objects, not copies, since only references are assigned.
        memento = new ColorsModel();
        memento.colors = colors;
        memento.colorsLocations = colorsLocations;
        memento.colorsPattern = colorsPattern;
        return memento;
    }

    @Override
    public String toString() {
        return "ColorsModel{" +
                "colors=" + colors +
                ", colorsLocations=" + colorsLocations +
                ", colorsPattern=" + colorsPattern +
                '}';
    }
}
