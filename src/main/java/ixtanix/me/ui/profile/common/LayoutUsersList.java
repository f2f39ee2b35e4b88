/*
 * Binds the users-list screen to the layout_users resource, leaving list behaviour to the shared
 * base layout and its presenter.
 */
package ixtanix.me.ui.profile.common;

import com.ixtanix.me.R;

import ixtanix.me.ui.common.LayoutUsersListBase;

public class LayoutUsersList extends LayoutUsersListBase<PresenterUsersList> {

    public LayoutUsersList(final PresenterUsersList presenterUsersList) {
        super(presenterUsersList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_users;
    }
}
