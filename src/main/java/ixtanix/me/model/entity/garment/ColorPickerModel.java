/*
 * Holds the colours picked for a garment, the positions they were picked at (as strings) and an
 * optional colour pattern, in a serializable object with plain getters and setters. Three
 * constructors fill it. Only the one taking metadata substitutes defaults for missing input; the
 * other two store whatever they are given, nulls included.
 */
package ixtanix.me.model.entity.garment;

import com.ixtanix.me.domain.entity.garment.ColorsPattern;
import com.ixtanix.me.domain.entity.garment.Metadata;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class ColorPickerModel implements Serializable {

    private List<String> colors;
    private List<String> colorsLocations;
    private ColorsPattern colorsPattern;

    public ColorPickerModel(List<String> colors, List<String> colorsLocations) {
        this.colors = colors;
        this.colorsLocations = colorsLocations;
    }

    public ColorPickerModel(List<String> colors, List<String> colorsLocations, ColorsPattern colorsPattern) {
        this.colors = colors;
        this.colorsLocations = colorsLocations;
        this.colorsPattern = colorsPattern;
    }

    /**
     * Takes the locations from the metadata when it is given. If the metadata or its
     * colors_locations is null, a single default location string is used. A null colour list
     * becomes an empty list, so after this constructor neither list is null. Both defaults are
     * immutable lists, so callers must not add to what the getters return in those cases.
     */
    public ColorPickerModel(List<String> colors, Metadata metadata, ColorsPattern colorsPattern) {
        this.colors = colors;
        if (metadata != null) {
            colorsLocations = metadata.colors_locations;
        }
        if (colorsLocations == null) {
            colorsLocations = Collections.singletonList("{155.0, 155.0}");
        }
        if (colors == null) {
            this.colors = Collections.emptyList();
        }
        this.colorsPattern = colorsPattern;
    }

    public List<String> getColors() {
        return colors;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public List<String> getColorsLocations() {
        return colorsLocations;
    }

    public void setColorsLocations(List<String> colorsLocations) {
        this.colorsLocations = colorsLocations;
    }

    public ColorsPattern getColorsPattern() {
        return colorsPattern;
    }

    public void setColorsPattern(ColorsPattern colorsPattern) {
        this.colorsPattern = colorsPattern;
    }
}
