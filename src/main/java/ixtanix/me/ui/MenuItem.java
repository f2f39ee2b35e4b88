package ixtanix.me.ui;

import ixtanix.me.App;
import ixtanix.me.ui.menu.interfaces.Resourceble;

/**
 * Entries of the side menu, in the order the drawer shows them; each opens its group in the
 * content activity. The wardrobe entry shows the avatar icon of the user's gender.
 */
public enum MenuItem implements Resourceble {
    TIME_LINE(android.R.drawable.ic_menu_agenda),
    WARDROBE(0),
    DRESS_ME(android.R.drawable.ic_menu_gallery),
    SETTINGS(android.R.drawable.ic_menu_preferences);

    private final int imageRes;

    MenuItem(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public int getImageRes() {
        return this == WARDROBE ? App.getSessionContext().getResourcesProvider().getMenuAvatarIcon() : imageRes;
    }

    /**
     * Background of the row while not selected: none, so the drawer shows through.
     */
    @Override
    public int getBackgroundRes() {
        return android.R.color.transparent;
    }
}
