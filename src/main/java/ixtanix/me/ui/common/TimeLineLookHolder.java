/*
 * View holder for a timeline look that adds liking, sharing, reporting and a menu icon to the
 * sliding look holder. Every user action goes to a SharedLookPresenter, which also decides whether
 * the look belongs to the signed-in user. applyData runs on each bind and resets like visibility,
 * the menu container and the menu listener. A like tap toggles the local liked state first, then
 * sends the request and refreshes the count and icon.
 */
package ixtanix.me.ui.common;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;

import selvevik.uitoolkit.Views;

import ixtanix.me.ui.profile.timeline.SlidingLookViewHolder;
import ixtanix.me.ui.timeline.timeline.SharedLookPresenter;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.ui.UiController;

/**
 * The presenter is fixed for the holder's life and supplies the image helper passed to the base
 * holder.
 */
public abstract class TimeLineLookHolder extends SlidingLookViewHolder {

    protected final SharedLookPresenter presenter;

    @InjectView(R.id.iv_menu)
    public ImageView iv_menu;
    @InjectView(R.id.iv_like)
    ImageView iv_like;
    @InjectView(R.id.look_share_btn)
    public TextView look_share_btn;
    @InjectView(R.id.look_menu_container)
    public View menuContainer;
    protected TimeLineLookHolder(View convertView, SharedLookPresenter presenter) {
        super(convertView, presenter.getPicassoHelper());
        this.presenter = presenter;
        // Runs the binder above, which also attaches the like, share and report click listeners.
        ButterKnife.inject(this, convertView);
        look_share_btn.setText(look_share_btn.getText().toString().toUpperCase());
    }

    @Override
    protected boolean isCurrentUserLook() {
        // Returns false whenever the presenter is detached, so own looks are treated as other
        // users' looks in that state.
        return presenter.isAttached() && presenter.getSessionContext().getUserId().equals(look.user().id);
    }

    public void lookLikeRequest(String serverId, boolean like) {
        presenter.lookLikeRequest(serverId, like);
    }

    public void garmentLikeRequest(String serverId, boolean like) {
        presenter.garmentLikeRequest(serverId, like);
    }

    @Override
    public void applyData(final Look look, final int stableId) {
        super.applyData(look, stableId);
        // Users cannot like their own look, so the like icon appears only on other users' looks.
        if (isCurrentUserLook()) {
            Views.hide(iv_like);
        } else {
            Views.show(iv_like);
        }
        // Bound views are reused, so the menu container is collapsed again on every bind.
        Views.hide(menuContainer);
        // Setting the listener again on each bind replaces the one from the previous bind.
        iv_menu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onMenuClicked();
            }
        });
    }

    @Override
    public void setLookValues() {
        super.setLookValues();
        iv_like.setSelected(look.liked());
    }

    @Override
    public void applyLookData(final Look look) {
        super.applyLookData(look);
    }

    @Override
    public void applyGarmentData(final Garment garment) {
        super.applyGarmentData(garment);
        iv_like.setSelected(garment.liked());
    }

    /**
     * Views are reported only for other users' looks, so opening one's own look is never counted.
     */
    @Override
    public void onOpening() {
        if (!isCurrentUserLook()) {
            presenter.onLookViewed(look);
        }
        setLookValues();
    }

    /**
     * Does nothing in this class, so tapping the menu icon has no effect unless a subclass
     * overrides it.
     */
    protected void onMenuClicked() {

    }

    /**
     * Shows the count and icon state of the selected garment if there is one, otherwise those of
     * the whole look.
     */
    private void refreshLikesInfo() {
        if (selectedGarment == null) {
            setTextCount(look.likesCount(), tv_likes);
            iv_like.setSelected(look.liked());
        } else {
            setTextCount(selectedGarment.likesCount(), tv_garment_likes);
            iv_like.setSelected(selectedGarment.liked());
        }
    }

    @OnClick(R.id.iv_like)
    public void onLikeClick() {
        // With no network, only an alert is shown and no state changes.
        if (presenter.getSessionContext().isNoNetwork()) {
            UiController.noNetworkAlert();
        } else {
            UiUtils.playLikeAnim(iv_like);

            // The local state flips before the request is sent, so the UI updates at once. For
            // example, a liked look becomes unliked, and false is sent for its server id.
            if (selectedGarment == null) {
                if (look.liked()) {
                    look.applyLike(false);
                    lookLikeRequest(look.serverId(), false);
                } else {
                    look.applyLike(true);
                    lookLikeRequest(look.serverId(), true);
                }
            } else {
                if (selectedGarment.liked()) {
                    selectedGarment.applyLike(false);
                    garmentLikeRequest(selectedGarment.serverId(), false);
                } else {
                    selectedGarment.applyLike(true);
                    garmentLikeRequest(selectedGarment.serverId(), true);
                }
            }
            refreshLikesInfo();
        }
    }

    @OnClick(R.id.look_share_btn)
    public void onShareClick() {
        presenter.shareToFb(look);
    }

    @OnClick(R.id.look_report_btn)
    public void onReportClick() {
        presenter.sendReport(look.serverId());
    }

    /**
     * Applies a visibility change around an animation. VISIBLE is set at the start so the view can
     * animate in, and INVISIBLE is set at the end so the view stays visible while animating out.
     * Any other value, such as GONE, is never applied.
     */
    public class MenuAnimationListener implements Animation.AnimationListener {

        final View view;
        final int finalVisibility;

        public MenuAnimationListener(final View view, final int finalVisibility) {
            this.view = view;
            this.finalVisibility = finalVisibility;
        }

        @Override
        public void onAnimationStart(final Animation animation) {
            if (finalVisibility == View.VISIBLE) {
                view.setVisibility(finalVisibility);
            }
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            if (finalVisibility == View.INVISIBLE) {
                view.setVisibility(finalVisibility);
            }
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }
    }
}
