/*
 * Base holder for look cards whose counter row switches between the look and one selected garment.
 * SlidingLookView shows the photo and garments and reports a selection through onGarmentSelected,
 * which fades in the garment counters or returns to the look counters. The clickable flags follow
 * the visible row, so only its counters react to taps. Click handlers call an overridable hook,
 * then post a LikesClickEvent or CommentItemEvent on the app bus; subclasses supply
 * isCurrentUserLook and may override isCurrentUser and the hooks.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;

import selvevik.uitoolkit.Animations;
import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.ui.timeline.CommentItemEvent;
import ixtanix.me.ui.timeline.LikesClickEvent;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;
import ixtanix.me.view.lookview.SlidingLookView;

public abstract class SlidingLookViewHolder extends
        LooksAdapter.VHItem
        implements OnGarmentSelectedListener, SlidingLookView.OnSlidingListener {

    public static final int ANIM_DURATION = 300;

    @InjectView(R.id.tv_comments)
    TextView tv_comments;

    @InjectView(R.id.tv_likes)
    public TextView tv_likes;

    @InjectView(R.id.tv_views)
    TextView tv_views;

    /**
     * Not injected; built in the constructor from the whole item view.
     */
    SlidingLookView slidingLookView;

    @InjectView(R.id.garment_likes_container)
    View garment_likes_container;

    @InjectView(R.id.likes_container)
    View looks_likes_container;

    @InjectView(R.id.tv_garment_comments)
    TextView tv_garment_comments;

    @InjectView(R.id.tv_garment_likes)
    public TextView tv_garment_likes;

    protected Look look;
    /**
     * Null while the look counters are shown; set only by applyGarmentData.
     */
    public Garment selectedGarment;
    protected final PicassoHelper picassoHelper;

    public SlidingLookViewHolder(View itemView, PicassoHelper picassoHelper) {
        super(itemView);
        // Injection comes first so the counter fields are bound before any binding or click.
        ButterKnife.inject(this, itemView);
        slidingLookView = new SlidingLookView(itemView, picassoHelper);
        slidingLookView.setOnGarmentSelectedListener(this);
        this.picassoHelper = picassoHelper;
    }

    @Override
    public void applyData(Look look, int position) {
        this.look = look;
        // A recycled holder may still show the previous look's garment row, so the look row is
        // restored at once, with no animation.
        if (selectedGarment != null) {
            Views.show(looks_likes_container);
            Views.makeOpaque(looks_likes_container);
            Views.hide(garment_likes_container);
        }
        selectedGarment = null;
        slidingLookView.applyData(look.garments(), look.photoUrl(), false);
        // The sliding listener is set again on each bind.
        slidingLookView.setOnSlidingListener(this);
        setLookValues();
    }

    /**
     * Counts are read from the stored look field, and the garment selection is cleared after the
     * look row is restored.
     */
    public void applyLookData(Look look) {
        Animations.fadeIn(looks_likes_container);
        Animations.fadeOut(garment_likes_container);
        setLookValues();
        selectedGarment = null;
    }

    public void applyGarmentData(Garment garment) {
        selectedGarment = garment;
        // Only the garment counters accept taps while a garment is selected.
        tv_garment_comments.setClickable(true);
        tv_comments.setClickable(false);
        tv_likes.setClickable(false);
        tv_garment_likes.setClickable(true);
        setTextCount(garment.commentsCount(), tv_garment_comments);
        setTextCount(garment.likesCount(), tv_garment_likes);
        Animations.fadeIn(garment_likes_container);
        Animations.fadeOut(looks_likes_container);
    }

    public void setLookValues() {
        tv_comments.setClickable(true);
        tv_garment_comments.setClickable(false);
        tv_likes.setClickable(true);
        tv_garment_likes.setClickable(false);
        setTextCount(look.commentsCount(), tv_comments);
        setTextCount(look.likesCount(), tv_likes);
        setTextCount(look.viewsCount(), tv_views);
    }

    @Override
    public void onOpening() {
    }

    @Override
    public void onGarmentSelected(Garment garment) {
        // Null means the garment was deselected, so the look counters come back.
        if (garment == null) {
            applyLookData(look);
        } else {
            applyGarmentData(garment);
        }
    }

    @Override
    public void onClosing() {
    }

    /**
     * Also shows the view in case it was hidden; 12 is written as the text "12".
     */
    public static void setTextCount(int count, TextView textView) {
        Views.show(textView);
        textView.setText(String.valueOf(count));
    }

    @OnClick(R.id.tv_likes)
    public void onLikesClick() {
        // Taps are ignored before any look is bound or when it has no likes.
        if (look != null && look.likesCount() != 0) {
            onLikesClicked(true, look.likesCount());
            App.getBus().post(new LikesClickEvent(look.serverId(), UserApi.ItemType.look));
        }
    }

    @OnClick(R.id.tv_garment_likes)
    public void onGarmentLikesClick() {
        if (selectedGarment != null && selectedGarment.likesCount() != 0) {
            onLikesClicked(false, selectedGarment.likesCount());
            App.getBus().post(new LikesClickEvent(selectedGarment.serverId(), UserApi.ItemType.garment));
        }
    }

    @OnClick(R.id.tv_comments)
    public void onLookCommentsClick() {
        // Unlike likes, a comment tap posts the event even when the count is zero.
        onCommentsClicked(true, look.commentsCount());
        App.getBus().post(new CommentItemEvent(look, UserApi.ItemType.look, isCurrentUser()));
    }

    @OnClick(R.id.tv_garment_comments)
    public void onGarmentCommentsClick() {
        // Ignored when no garment is selected.
        if (selectedGarment != null) {
            onCommentsClicked(false, selectedGarment.commentsCount());
            App.getBus().post(new CommentItemEvent(selectedGarment, UserApi.ItemType.garment, isCurrentUser()));
        }
    }

    /**
     * The base version returns false, and that value is passed in each CommentItemEvent.
     */
    public boolean isCurrentUser() {
        return false;
    }

    protected abstract boolean isCurrentUserLook();

    /**
     * Empty hooks run before the event is posted; true means the look, false the selected garment.
     */
    protected void onLikesClicked(boolean likedObjectLook, int likes) {
    }

    protected void onCommentsClicked(boolean commentedObjectLook, int comments) {
    }
}
