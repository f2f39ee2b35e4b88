/*
 * Immutable value implementing Resourceble: the name and the image and background resource ids are
 * fixed at construction and returned unchanged by the getters.
 */
package ixtanix.me.ui.menu.model;

import ixtanix.me.ui.menu.interfaces.Resourceble;

public class SlideMenuItem implements Resourceble {


    /**
     * There is no validation, so a null name or a zero resource id is stored as given.
     */
    final String name;
    final int imageRes;
    final int backgroundRes;

    public SlideMenuItem(String name, int imageRes, int backgroundRes) {
        this.name = name;
        this.imageRes = imageRes;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getImageRes() {
        return imageRes;
    }

    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }
}
