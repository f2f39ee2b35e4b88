/*
 * Immutable event carrying the id of a clicked menu item.
 */
package ixtanix.me.ui.menu;

public class MenuItemClickedEvent {

    public final int menuItemId;

    public MenuItemClickedEvent(int menuItemId) {
        this.menuItemId = menuItemId;
    }
}
