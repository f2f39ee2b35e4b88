/*
 * Serializable event for the color picker flow, where type separates add from edit and from their
 * return steps. It holds a mutable ColorPickerModel and an optional photo URI set through a
 * chaining setter.
 */
package ixtanix.me.ui.wardrobe.events;

import com.ixtanix.me.domain.entity.garment.ColorsPattern;

import java.io.Serializable;

import ixtanix.me.model.entity.garment.ColorPickerModel;

public class ColorPickerEvent implements Serializable {

    public enum Type {
        ADD, EDIT, RETURN_ADD, RETURN_EDIT;
    }

    public final Type type;
    private ColorPickerModel colorPickerModel;

    public ColorPickerEvent() {
        // The default is an ADD event with no model, so setColorPickerModel must come before
        // setColorsPattern, which calls into the model.
        this(Type.ADD, null);
    }

    public ColorPickerEvent(Type type, ColorPickerModel colorPickerModel) {
        this.type = type;
        this.colorPickerModel = colorPickerModel;
    }

    public ColorPickerModel getColorPickerModel() {
        return colorPickerModel;
    }

    public void setColorPickerModel(ColorPickerModel colorPickerModel) {
        this.colorPickerModel = colorPickerModel;
    }

    public void setColorsPattern(ColorsPattern colorsPattern) {
        colorPickerModel.setColorsPattern(colorsPattern);
    }


    String photoUri;

    public String getPhotoUri() {
        return photoUri;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ColorPickerEvent setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
        return this;
    }
}
