/*
 * Shows the current user's own garment on top of the shared garment layout. It adds a dress-me
 * button with a progress indicator that the presenter swaps in while loading, and it opens editing
 * when the details area is tapped. A shared garment shows its like and comment counters, and an
 * unshared one shows a share button instead. Moving between this screen and LayoutEditGarment uses
 * a 300 ms alpha fade, and every other transition is left to the parent. Parent constructor steps
 * call the init* overrides here, which then reach the presenter for tags and the icon loader.
 */
package ixtanix.me.ui.profile.garment.view;

import android.animation.Animator;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;

import java.util.Map;

import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.profile.garment.edit.LayoutEditGarment;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.AnimationUtils;

public class LayoutMyGarment extends LayoutViewGarment<PresenterMyGarment> {

    @InjectView(R.id.btn_dress_me)
    View btnDressMe;
    @InjectView(R.id.progress)
    View progress;

    /**
     * The parent constructor has already run the init* overrides below, so this body runs after
     * the photo, name, details and counters are set up.
     */
    public LayoutMyGarment(PresenterMyGarment presenter, Garment garment) {
        super(presenter, garment);
        // Accessories and bags get no dress-me button, and every other body part shows it.
        if (garment.bodyPart() == BodyPart.accessory || garment.bodyPart() == BodyPart.bag)
            Views.hide(btnDressMe);
        else
            Views.show(btnDressMe);
    }

    @Override
    protected void initGarmentIcon() {
        // Unlike the user-garment screen, no gender is passed, so the icon loader uses its own
        // default for the current user.
        getPresenter().getSessionContext().getAssetsImageLoader().loadGarmentIcon(garmentIcon, garment, getPicassoHelper(),
                getGarmentStructureProvider());
    }

    @Override
    protected void initGarmentDetails() {
        // setDetails also triggers initGarmentIcon, so this call is how the icon gets loaded for
        // this screen.
        final Map<String, String> localizedTags = getPresenter().getLocalizedTags();
        setDetails(localizedTags);
    }


    @Override
    protected void initLikesAndComments(boolean animate) {
        // A shared garment swaps the share button for the counters. An unshared one brings the
        // share button back and fades the counters out, because likes and comments only exist once
        // the garment is shared.
        if (garment.shared()) {
            Views.gone(btn_share);
            Utils.fadeInView(tv_comments);
            Utils.fadeInView(tv_likes);
            setUpLikesAndComments();
        } else {
            Utils.fadeInView(btn_share);
            Utils.fadeOutView(tv_likes);
            Utils.fadeOutView(tv_comments);
        }
        // The presenter is told the shared state after every refresh, including the refresh after
        // a share toggle.
        getPresenter().addHideMenuItem(garment.shared());
    }

    @Override
    protected void animateEnter(AbstractScreen previous, boolean fromBack, final ActionEndListener listener) {
        // With no previous screen there is nothing to animate from, so the listener completes at
        // once.
        if (previous == null) {
            listener.onActionEnd();
        } else if (!fromBack && previous.getClass().equals(LayoutEditGarment.class)) {
            // Alpha is reset to 0 first so the 300 ms fade always starts from fully transparent,
            // and the listener fires only when the fade ends.
            getView().setAlpha(0);
            getView().animate().alpha(1f)
                    .setDuration(300)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            listener.onActionEnd();
                        }
                    })
                    .start();
        } else {
            super.animateEnter(previous, fromBack, listener);
        }
    }

    @Override
    protected void animateExit(AbstractScreen next, boolean fromBack, final ActionEndListener listener) {
        // This mirrors animateEnter: with no next screen it completes immediately, and a forward
        // move into the edit screen fades this view out to alpha 0 over 300 ms.
        if (next == null) {
            listener.onActionEnd();
        } else if (!fromBack && next.getClass().equals(LayoutEditGarment.class)) {
            getView().animate().alpha(0f)
                    .setDuration(300)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            listener.onActionEnd();
                        }
                    })
                    .start();
        } else {
            super.animateExit(next, fromBack, listener);
        }
    }

    @OnClick(R.id.btn_dress_me)
    public void onDressMeClick() {
        getPresenter().dressMe();
    }

    @OnClick(R.id.container_garment_details)
    public void onDetailsClick() {
        // The event is logged before the presenter starts editing.
        Analytics.logEvent(Event.MY_GARMENT_EDIT);
        getPresenter().editGarment();
    }

    public void showLoading() {
        // The arguments are swapped in hideLoading, which restores the dress-me button in place of
        // the progress view.
        AnimationUtils.animateVisibilityExchange(progress, btnDressMe);
    }

    public void hideLoading() {
        AnimationUtils.animateVisibilityExchange(btnDressMe, progress);
    }

    /**
     * The check reads the progress view's current visibility, so it becomes true as soon as the
     * swap has made the view VISIBLE.
     */
    boolean isProgressVisible() {
        return progress.getVisibility() == View.VISIBLE;
    }

}
