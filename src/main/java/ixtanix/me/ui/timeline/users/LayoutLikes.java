/*
 * Supplies the view for the likes screen by reusing the shared user-list layout base and pointing
 * it at the layout_users resource.
 */
package ixtanix.me.ui.timeline.users;

import com.ixtanix.me.R;

import ixtanix.me.ui.common.LayoutUsersListBase;

public class LayoutLikes extends LayoutUsersListBase<PresenterLikes> {

    public LayoutLikes(PresenterLikes presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_users;
    }
}
