/*
 * Shows one of the current user's own looks that has a photo, as a row in the looks list, and
 * switches it between shared and private. applyData fills the row and uses look.shared() to pick
 * which controls show. Tapping the lock shares the look and the hide menu entry makes it private
 * again. Each flips the look's shared flag, posts a ShareLookEvent on the app bus and crossfades
 * tv_lock against the likes container. One DropDownMenuAnimator built over cv_menu opens and
 * closes the edit, delete, share and hide menu. The presenter supplies the image helper, the
 * session data and sharing, and the adapter removes the row on delete.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.squareup.picasso.Callback;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.profile.events.DeleteLookEvent;
import ixtanix.me.ui.profile.events.ShareLookEvent;
import ixtanix.me.ui.timeline.timeline.SharedLookPresenter;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.OnAnimationEndListener;

public class CurrentUserWithPhotoItem extends SlidingLookViewHolder {
    @InjectView(R.id.tv_lock)
    TextView tv_lock;
    @InjectView(R.id.tv_date_created)
    TextView tv_date_created;
    @InjectView(R.id.cv_menu)
    ViewGroup cv_menu;
    @InjectView(R.id.hide)
    View btn_hide;

    /**
     * Time in ms of the last accepted lock tap; onClick ignores taps within 666 ms of it. Because
     * it starts at 0, the first tap always passes.
     */
    long lastOnLockClick = 0;
    int position;
    private final SharedLookPresenter presenter;
    private final LooksAdapter adapter;
    final DropDownMenuAnimator dropDownMenuAnimator;

    /**
     * ButterKnife.inject must run before the DropDownMenuAnimator is built, because the animator
     * reads cv_menu, which stays null until injection.
     */
    public CurrentUserWithPhotoItem(View row, SharedLookPresenter presenter, LooksAdapter adapter) {
        super(row, presenter.getPicassoHelper());
        this.presenter = presenter;
        ButterKnife.inject(this, row);
        this.adapter = adapter;
        this.dropDownMenuAnimator = new DropDownMenuAnimator(cv_menu);

    }

    @Override

    public void applyData(final Look look, int position) {
        // If the image fails to load and the presenter is still attached, the look is fetched
        // again by id from the user data manager and its current photoUrl is retried. A successful
        // load does nothing.
        if (slidingLookView != null) {
            slidingLookView.setCallback(new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    if (presenter.isAttached()) {
                        Look newLook = presenter.getSessionContext().getUserDataManager().getLook(look.id());
                        slidingLookView.updateImage(newLook.photoUrl(), null);

                    }
                }
            });
        }
        super.applyData(look, position);
        this.position = position;
        // A recycled row may still have its menu open, so the menu is hidden and every entry's
        // selected state is cleared. The loop expects the entries to sit two ViewGroup levels
        // inside cv_menu.
        Views.hide(cv_menu);
        // clear the selected state of every menu entry
        for (int i = 0; i < ((ViewGroup) ((ViewGroup) cv_menu.getChildAt(0)).getChildAt(0)).getChildCount(); i++) {
            ((ViewGroup) ((ViewGroup) cv_menu.getChildAt(0)).getChildAt(0)).getChildAt(i).setSelected(false);
        }
        // A createdAt of 0 is treated as now, so the label shows the relative time of the current
        // moment.
        long createdAt = look.createdAt() != 0 ? look.createdAt() : System.currentTimeMillis();
        tv_date_created.setText(Utils.getRelativePastTime(createdAt, System.currentTimeMillis()));
        // Shared looks show the counts container and the hide entry, and hide the lock. Private
        // looks show the lock, hide the counts and take the hide entry out with Views.gone instead
        // of Views.hide.
        if (look.shared()) {
            Views.hide(tv_lock);
            Views.show(looks_likes_container);
            Views.show(btn_hide);
        } else {
            Views.gone(btn_hide);
            Views.show(tv_lock);
            Views.hide(looks_likes_container);

        }
    }

    @Override
    public boolean isCurrentUser() {
        return true;
    }


    @Override
    protected boolean isCurrentUserLook() {
        return true;
    }

    @Override
    public void applyLookData(Look look) {
        super.applyLookData(look);

        // A private look fades tv_lock back in over 300 ms when the look data is applied.
        if (!look.shared()) {
            Utils.fadeAnimation(tv_lock, 0, 1, 300, 0, View.VISIBLE, null);
        }
    }

    @Override
    public void applyGarmentData(Garment garment) {
        // Garment counts show only for a shared garment; otherwise the look counts container fades
        // out. In both cases the lock fades out.
        if (garment.shared()) {
            super.applyGarmentData(garment);
        } else {
            Utils.fadeOutView(looks_likes_container);
        }

        Utils.fadeAnimation(tv_lock, 1, 0, 300, View.VISIBLE, View.INVISIBLE, null);
    }

    @Override
    public void setLookValues() {

        // Private looks hide all three counters instead of filling them.
        if (look.shared()) {
            setTextCount(look.commentsCount(), tv_comments);
            setTextCount(look.likesCount(), tv_likes);
            setTextCount(look.viewsCount(), tv_views);
        } else {
            Views.hide(tv_comments);
            Views.hide(tv_views);
            Views.hide(tv_likes);
        }
    }

    @OnClick(R.id.tv_lock)
    public void onClick(View v) {
        // A tap counts only if the lock is showing, the counts container is not visible, and at
        // least 666 ms have passed since the last accepted tap. For example, taps at 1000 ms and
        // 1500 ms: only the first is accepted (500 < 666).
        if (tv_lock.getVisibility() == View.VISIBLE
                && looks_likes_container.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() - lastOnLockClick >= 666) {
            lastOnLockClick = System.currentTimeMillis();
            Analytics.logEvent(Event.MY_LOOKS_SHARE_LOOK_PRESSED);
            Utils.fadeInView(looks_likes_container, 150, 150);
            // After applyData, tv_lock is visible only for private looks, so flipping the flag
            // here turns a private look into a shared one.
            look.applyShare(!look.shared());
            Views.show(btn_hide);
            App.getBus().post(new ShareLookEvent(look));
            Utils.fadeAnimation(tv_lock, 1, 0, 300, View.VISIBLE, View.GONE, null);
            // Runs after the flag flip so the counters follow the new shared state.
            setLookValues();
        }
    }

    /**
     * Replaces the look that the click handlers act on without rebinding any views.
     */
    public void setLook(Look look) {
        this.look = look;
    }

    @OnClick(R.id.hide)
    public void onHideClick(View v) {
        Analytics.logEvent(Event.MY_LOOKS_MENU_HIDE);
        Utils.fadeOutView(looks_likes_container);
        Utils.fadeOutView(garment_likes_container);
        look.applyShare(!look.shared());
        App.getBus().post(new ShareLookEvent(look));

        // The hide entry stays selected while the menu closes. It is removed and deselected only
        // when the close animation ends.
        btn_hide.setSelected(true);
        dropDownMenuAnimator.playCloseMenu(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                Views.gone(btn_hide);
                btn_hide.setSelected(false);
            }
        });
        Utils.fadeInView(tv_lock);


    }

    @OnClick(R.id.share)
    public void shareFb(final View view) {
        // The share entry stays selected during the close animation and is deselected when it
        // finishes.
        presenter.shareToFb(look);
        view.setSelected(true);
        dropDownMenuAnimator.playCloseMenu(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                view.setSelected(false);
            }
        });

    }

    @Override
    protected void onLikesClicked(boolean isLook, final int count) {
        Analytics.logEvent(Event.MY_LOOKS_LIKES_OPENED, "Object type", isLook ? "Look" : "Garment", "Count", String.valueOf(count));

    }

    @Override
    protected void onCommentsClicked(boolean isLook, final int count) {
        Analytics.logEvent(Event.MY_LOOKS_COMMENTS_OPENED, "Object type", isLook ? "Look" : "Garment", "Count", String.valueOf(count));

    }

    @OnClick(R.id.edit)
    public void onEditClick(View v) {
        Analytics.logEvent(Event.MY_LOOKS_MENU_EDIT);
        // The cast requires the presenter's parent to be a WardrobeGroup; the edit is handed to
        // its look wardrobe manager.
        v.setSelected(true);
        ((WardrobeGroup) presenter.getParent()).getLookWardrobeManager().editLook(look);

    }

    @OnClick(R.id.delete)
    public void onDeleteClicked(View v) {
        Analytics.logEvent(Event.MY_LOOKS_MENU_DELETE);
        // The delete event is posted before the adapter drops the row. The entry is left selected
        // because applyData clears it when the holder is reused.
        App.getBus().post(new DeleteLookEvent(look));
        v.setSelected(true);
        adapter.removeItem(look);
    }

    @OnClick(R.id.iv_menu)
    public void onMenuClick(View v) {
        // The menu's current visibility picks the direction: visible closes it, anything else
        // opens it.
        if (cv_menu.getVisibility() == View.VISIBLE) {
            dropDownMenuAnimator.playCloseMenu(null);
        } else {
            dropDownMenuAnimator.playOpenMenu(null);
        }
    }
}
