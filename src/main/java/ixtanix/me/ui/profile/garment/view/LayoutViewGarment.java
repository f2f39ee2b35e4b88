/*
 * Provides the shared garment screen that the own-garment and user-garment screens extend. The
 * constructor stores the garment and then runs the photo, name, details and counter setup in a
 * fixed order, and subclasses override those steps. The details step is expected to call
 * setDetails, which also loads the icon. Taps on share, likes and comments log analytics events;
 * the share tap goes to the presenter, and the other two post events on the app bus. Those events
 * carry the garment's server id or the garment itself, plus the item type.
 */
package ixtanix.me.ui.profile.garment.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;

import java.util.Map;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.timeline.CommentItemEvent;
import ixtanix.me.ui.timeline.LikesClickEvent;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.FadeInAnimationMarker;

public class LayoutViewGarment<T extends PresenterViewGarment> extends BaseScreen<T> implements FadeInAnimationMarker {

    public static final boolean LOG = false;

    @InjectView(R.id.iv_garment_photo)
    ImageView garmentPhoto;
    @InjectView(R.id.iv_garment_icon)
    ImageView garmentIcon;
    @InjectView(R.id.tv_garment_type)
    TextView garmentType;
    @InjectView(R.id.tv_garment_details)
    TextView garmentDetails;
    @InjectView(R.id.btn_share)
    View btn_share;
    @InjectView(R.id.tv_likes)
    TextView tv_likes;
    @InjectView(R.id.tv_comments)
    TextView tv_comments;
    @InjectView(R.id.container_scroll)
    ScrollView containerScroll;
    @InjectView(R.id.dress_me_text_View)
    TextView dressMeTextView;

    /**
     * The garment is shared with every subclass, and the like and share handlers change it in
     * place.
     */
    final Garment garment;

    /**
     * The init* methods run here, after super(presenter) but before any subclass constructor body.
     * Their overrides must therefore not depend on work done later in the subclass constructors.
     */
    public LayoutViewGarment(T presenter, Garment garment) {
        super(presenter);
        this.garment = garment;
        initGarmentPhoto();
        initGarmentName();
        initGarmentDetails();
        initLikesAndComments(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_view_garment;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // The dress-me text is upper-cased once, after the parent's view setup.
        Utils.toUpperCase(dressMeTextView);
    }

    protected void initGarmentPhoto() {
        // This loads the full photo directly and scales it to fit the view; LayoutUserGarment also
        // falls back to it when its thumbnail load fails.
        getPicassoHelper().picassoLoad(garment.photoUrl()).fit().into(garmentPhoto);
    }

    /**
     * The base screen loads no icon; subclasses supply the loader call.
     */
    protected void initGarmentIcon() {
    }

    protected void initGarmentName() {
        final String s = getGarmentName(garment, getGarmentStructureProvider());
        garmentType.setText(Utils.capitalize(s));
    }

    /**
     * Accessories and bags use their raw bodypart tag, and every other body part uses the base
     * item tag. The translation key is "item " plus that tag, so a base item tag of shirt looks up
     * "item shirt".
     */
    public static String getGarmentName(Garment garment, GarmentStructureProvider provider) {
        final String bodypartTag;

        if (garment.bodyPart() == BodyPart.accessory || garment.bodyPart() == BodyPart.bag)
            bodypartTag = garment.tags().bodypart;
        else
            bodypartTag = garment.tags().getBaseItemTag();

        final String bodypartName = provider.getTranslationForKey("item " + bodypartTag);

        return bodypartName;
    }

    protected void dumpDebugData() {
    }

    void scrollToTop() {
        containerScroll.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * The constructor calls this method, so every concrete screen must override it or construction
     * throws AbstractMethodError.
     */
    protected void initGarmentDetails() {
        throw new AbstractMethodError();
    }

    /**
     * Like initGarmentDetails, this must be overridden. It is called once from the constructor
     * with false, and again with true after each share toggle.
     */
    protected void initLikesAndComments(boolean animate) {
        throw new AbstractMethodError();
    }

    protected void setDetails(Map<String, String> details) {

        // The icon is loaded whether or not details exist.
        initGarmentIcon();

        // A null or empty map leaves the details text as the layout set it.
        if (details != null && !details.isEmpty()) {
            final int color = getResources().getColor(R.color.palette_gray_light);
            final int color2 = getResources().getColor(R.color.palette_white);
            final SpannableStringBuilder s = PresenterViewGarment.getDetailsAsSpannable(details, color, color2, 2);
            garmentDetails.setText(s);
        }
    }

    void setUpLikesAndComments() {
        Views.show(tv_likes);
        Views.show(tv_comments);
        // The likes counter is disabled at zero likes, so onLikesClick cannot fire when there is
        // no one to list.
        tv_likes.setEnabled(garment.likesCount() > 0);
        tv_likes.setText(String.valueOf(garment.likesCount()));
        tv_comments.setText(String.valueOf(garment.commentsCount()));
    }

    @OnClick(R.id.btn_share)
    public void onShareClick() {
        // The shared flag is flipped locally before the presenter is called. Re-running
        // initLikesAndComments then uses the new state to swap between the share button and the
        // counters.
        garment.applyShare(!garment.shared());
        // The event logged here is always MY_GARMENT_SHARE, whichever subclass handles the tap.
        Analytics.logEvent(Event.MY_GARMENT_SHARE);
        getPresenter().shareGarment(garment);
        initLikesAndComments(true);

    }

    @OnClick(R.id.tv_likes)
    public void onLikesClick() {
        final int likes = garment.likesCount();
        // The analytics event differs for own and other users' garments, and the current count is
        // sent with it as a "Count" parameter.
        Analytics.logEvent(this.isMyGarment() ? Event.MY_GARMENT_SHOW_LIKES : Event.USER_GARMENT_SHOW_LIKES, "Count", String.valueOf(likes));
        App.getBus().post(new LikesClickEvent(garment.serverId(), UserApi.ItemType.garment));
    }

    @OnClick(R.id.tv_comments)
    public void onCommentsClick() {
        final int commentsCount = garment.commentsCount();
        Analytics.logEvent(this.isMyGarment() ? Event.MY_GARMENT_SHOW_COMMENTS : Event.USER_GARMENT_SHOW_COMMENTS, "Count", String.valueOf(commentsCount));
        // The comments event passes the whole garment and whether the presenter's user is the
        // current user.
        App.getBus().post(new CommentItemEvent(garment, UserApi.ItemType.garment, getPresenter().isCurrentUser()));
    }

    private boolean isMyGarment() {
        // This is an exact class check, so a subclass of LayoutMyGarment would not count as the
        // user's own garment.
        return getClass() == LayoutMyGarment.class;
    }

    protected GarmentStructureProvider getGarmentStructureProvider() {
        return getPresenter().getGarmentStructureProvider();
    }
}
