/*
 * Shows another user's garment and lets the viewer like it. The photo loads in two stages: first a
 * thumbnail, then the full image once the thumbnail arrives. The name, details and icon come from
 * the presenter, and the icon uses the garment owner's gender. The counters are always visible and
 * the share button is hidden. A like tap updates the garment locally, sends the new state to the
 * presenter, refreshes the counter and plays a shrink-and-bounce animation on the icon.
 */
package ixtanix.me.ui.profile.garment.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.squareup.picasso.Callback;

import java.util.Map;

import selvevik.uitoolkit.Views;

import ixtanix.me.utils.ui.UiController;

public class LayoutUserGarment extends LayoutViewGarment<PresenterUserGarment> {

    @InjectView(R.id.iv_like)
    View like;

    /**
     * By the time this body runs, the parent constructor has already called the init* overrides,
     * including the photo load.
     */
    public LayoutUserGarment(PresenterUserGarment presenter, Garment garment) {
        super(presenter, garment);

        // The like icon's selected state mirrors whether the viewer already likes the garment.
        like.setVisibility(View.VISIBLE);
        like.setSelected(garment.liked());
    }

    @Override
    protected void initGarmentPhoto() {
        // This runs from the parent constructor, so the Picasso callbacks can arrive after the
        // screen has gone away. Both callbacks check isAttached first, so a detached presenter
        // stops any further loading.
        getPicassoHelper().picassoLoadThumbNail(garment.photoUrl()).into(garmentPhoto, new
                Callback() {

                    @Override
                    public void onSuccess() {
                        if (getPresenter().isAttached())
                            getPicassoHelper().picassoLoad(garment.photoUrl()).fit().noPlaceholder().into(garmentPhoto);
                    }

                    @Override
                    public void onError() {
                        if (getPresenter().isAttached())
                            LayoutUserGarment.super.initGarmentPhoto();
                    }

                });
    }

    @Override
    protected void initGarmentDetails() {
        final Map<String, String> localizedTags = getPresenter().getLocalizedTags();
        setDetails(localizedTags);
    }

    @Override
    protected void initGarmentIcon() {
        getPresenter().getSessionContext().getAssetsImageLoader()
                .loadGarmentIcon(garmentIcon, garment, getPresenter().user.gender, getPicassoHelper(), getGarmentStructureProvider());
    }

    @Override
    protected void initLikesAndComments(boolean animate) {
        // Other users' garments cannot be shared from here, so only the counters are shown.
        Views.gone(btn_share);
        setUpLikesAndComments();
    }

    @OnClick(R.id.iv_like)
    public void onLikeClick() {
        // Offline taps only show an alert, and neither the liked state nor the count changes.
        if (getPresenter().getSessionContext().isNoNetwork()) {
            UiController.noNetworkAlert();
        } else {
            playLikeAnim();
            final Garment garment = getPresenter().getGarment();
            // The like is toggled locally before the request is sent, so the counter and icon
            // update at once. For example, an unliked garment becomes liked, and the presenter
            // receives its serverId with true.
            if (garment.liked()) {
                garment.applyLike(false);
                getPresenter().garmentLikeRequest(garment.serverId(), false);
            } else {
                garment.applyLike(true);
                getPresenter().garmentLikeRequest(garment.serverId(), true);
            }
            Views.show(tv_likes);
            // The counter is clickable only when at least one like exists; unliking the only like
            // leaves 0 and disables it.
            tv_likes.setEnabled(garment.likesCount() > 0);
            tv_likes.setText(String.valueOf(garment.likesCount()));
            like.setSelected(garment.liked());
        }
    }

    private void playLikeAnim() {
        // The icon shrinks to half its size over 100 ms with linear timing, and the end listener
        // then grows it back to full size over 250 ms with an overshoot.
        final AnimatorSet animSetXY = new AnimatorSet();

        ObjectAnimator y = ObjectAnimator.ofFloat(like, View.SCALE_X, 1f, .5f);
        ObjectAnimator x = ObjectAnimator.ofFloat(like, View.SCALE_Y, 1f, .5f);
        animSetXY.play(y).with(x);
        animSetXY.setDuration(100);
        animSetXY.setInterpolator(new LinearInterpolator());

        animSetXY.addListener(new AnimatorListenerAdapter() {

            // Android still calls onAnimationEnd after a cancel, so the grow-back also runs when
            // the shrink is cut short.
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorSet animSetXY = new AnimatorSet();

                ObjectAnimator y = ObjectAnimator.ofFloat(like, View.SCALE_X, .5f, 1f);
                ObjectAnimator x = ObjectAnimator.ofFloat(like, View.SCALE_Y, .5f, 1f);
                animSetXY.play(y).with(x);
                animSetXY.setDuration(250);
                animSetXY.setInterpolator(new OvershootInterpolator());
                animSetXY.start();
            }
        });
        animSetXY.start();
    }
}
