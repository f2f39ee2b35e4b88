/*
 * Contract for a menu entry that exposes a display name plus image and background resource ids.
 */
package ixtanix.me.ui.menu.interfaces;

public interface Resourceble {
    String getName();

    int getImageRes();

    int getBackgroundRes();
}
