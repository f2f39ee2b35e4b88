/*
 * Maps each cloth detail type to the widget that shows its values. Any type without a case throws
 * IllegalArgumentException, and a null type fails on the switch with NullPointerException.
 */
package ixtanix.me.ui.profile.garment.detail;

import com.ixtanix.me.domain.entity.cloth.ClothDetailType;

public enum DetailSelectorViewType {
    GRID, HORIZONTAL_SCROLL_BUTTONS, HORIZONTAL_SCROLL_ICONS, COLUMN;

    public static DetailSelectorViewType getFor(ClothDetailType detailType) {
        final DetailSelectorViewType detailSelectorViewType;
        switch (detailType) {
            case material:
                detailSelectorViewType = HORIZONTAL_SCROLL_BUTTONS;
                break;
            case sleeve_style:
            case waist:
                detailSelectorViewType = GRID;
                break;
            case length:
            case fit:
                // COLUMN types are not drawn as rows; LayoutChooseDetails shows them as two
                // side-by-side columns or as full-width grids.
                detailSelectorViewType = COLUMN;
                break;
            case collar:
                detailSelectorViewType = HORIZONTAL_SCROLL_ICONS;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return detailSelectorViewType;
    }
}
