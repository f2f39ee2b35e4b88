/*
 * Timeline card for looks shown on another user's profile. It builds on the shared look holder and
 * reports that neither the viewer nor the look belongs to the current user. It also shows how long
 * ago the look was created. Taps on likes and comments are logged as analytics events, and the
 * menu button slides the menu container and the date label in opposite directions at once.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.Look;

import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.common.TimeLineLookHolder;
import ixtanix.me.ui.timeline.timeline.SharedLookPresenter;
import ixtanix.me.utils.Utils;

public class UserLooksVHItem extends TimeLineLookHolder {

    public UserLooksVHItem(View itemView, SharedLookPresenter host) {
        super(itemView, host);
        // Upper-cases the report button's label once, when the holder is built and before any data
        // is bound.
        Utils.toUpperCase((TextView) itemView.findViewById(R.id.look_report_btn));
    }

    @InjectView(R.id.tv_date_created)
    TextView tv_date_created;

    /**
     * Both ownership checks return false, so the parent holder treats every card here as someone
     * else's look.
     */
    @Override
    public boolean isCurrentUser() {
        return false;
    }

    @Override
    protected boolean isCurrentUserLook() {
        return false;
    }

    @Override
    public void applyData(Look look, int position) {
        super.applyData(look, position);
        // A createdAt of 0 is treated as unknown and replaced by the current time, so the label
        // shows zero elapsed time rather than a span measured from 0.
        long createdTime = look.createdAt() != 0 ? look.createdAt() : System.currentTimeMillis();
        tv_date_created.setText(Utils.getRelativePastTime(createdTime, System.currentTimeMillis()));
    }

    @Override
    protected void onLikesClicked(boolean isLook, int count) {
        // Parameters are passed as alternating name/value strings, so the count is converted with
        // String.valueOf.
        Analytics.logEvent(Event.USER_LOOKS_LIKES_OPENED,
                "Object type", isLook ? "Look" : "Garment",
                "Count",  String.valueOf(count));
    }

    @Override
    protected void onCommentsClicked(boolean isLook, int count) {
        Analytics.logEvent(Event.USER_LOOKS_COMMENTS_OPENED,
                "Object type", isLook ? "Look" : "Garment",
                "Count", String.valueOf(count));
    }

    @Override
    protected void onMenuClicked() {
        // Cancels animations left over from an earlier tap before new ones are attached to the
        // same two views.
        menuContainer.clearAnimation();
        tv_date_created.clearAnimation();
        Animation menuAppearAnim;
        Animation nameAppearAnim;
        // Read before anything changes. The date label's listener gets this old value and the
        // menu's listener gets the new one. For example, opening passes INVISIBLE to the label and
        // VISIBLE to the menu.
        final int fromVisibilityMenu = menuContainer.getVisibility();
        final int toVisibilityMenu;
        // An INVISIBLE menu opens by sliding up from the bottom while the date slides out to the
        // top. Any other state closes the menu with the reverse pair.
        if (menuContainer.getVisibility() == View.INVISIBLE) {
            menuAppearAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_from_bottom);
            nameAppearAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_to_top);
            toVisibilityMenu = View.VISIBLE;
        } else {
            menuAppearAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_to_bottom);
            nameAppearAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_from_top);
            toVisibilityMenu = View.INVISIBLE;
        }

        nameAppearAnim.setAnimationListener(new MenuAnimationListener(tv_date_created, fromVisibilityMenu));

        menuAppearAnim.setAnimationListener(new MenuAnimationListener(menuContainer, toVisibilityMenu));
        tv_date_created.setAnimation(nameAppearAnim);

        menuContainer.setAnimation(menuAppearAnim);

        tv_date_created.animate();
        menuContainer.animate();
    }
}
