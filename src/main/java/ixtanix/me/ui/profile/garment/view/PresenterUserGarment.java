/*
 * Shows another user's garment. The title is always user_garment, the screen is a
 * LayoutUserGarment and analytics uses the User_garment screen; isCurrentUser keeps the base value
 * false.
 */
package ixtanix.me.ui.profile.garment.view;

import android.content.Context;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;

import ixtanix.me.services.analytics.Screens;

public class PresenterUserGarment extends PresenterViewGarment<LayoutUserGarment> {

    /**
     * The garment's owner, fixed at construction.
     */
    final User user;

    public PresenterUserGarment(Garment garment, User user) {
        super(garment);
        this.user = user;
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_garment;
    }

    @Override
    protected LayoutUserGarment createScreen(Context context) {
        return new LayoutUserGarment(this, garment);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.User_garment;
    }
}
