/*
 * Edit-garment screen that shows the garment's photo, type label, color-pattern label and a
 * summary of its details, all read from the presenter's GarmentBuilder, and forwards taps on each
 * section to the presenter. The presenter calls init on every resume, and the setup runs inside a
 * posted Runnable; the photo load is posted again and retried on error. Opening the color editor
 * waits until the photo has loaded, tracked by bitmapLoaded. Entering fades in over 300 ms when
 * moving forward or when coming from a FadeInAnimationMarker screen; leaving toward such a screen
 * animates alpha; all other transitions use the base screen's animations.
 */
package ixtanix.me.ui.profile.garment.edit;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;
import com.squareup.picasso.Callback;

import java.util.Map;

import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.api.resources.ColorsPatternResProvider;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.profile.garment.view.PresenterViewGarment;
import ixtanix.me.utils.animation.AlphaAnimationMarker;
import ixtanix.me.utils.animation.FadeInAnimationMarker;

public class LayoutEditGarment extends BaseScreen<PresenterEditGarment> implements AlphaAnimationMarker {

    @InjectView(R.id.container_scroll)
    ScrollView containerScroll;

    @InjectView(R.id.garment_image_view)
    ImageView garmentImageView;

    @InjectView(R.id.edit_details_container)
    View editDetails;

    @InjectView(R.id.tv_type)
    TextView tv_type;

    @InjectView(R.id.tv_color_pattern)
    TextView tv_color_pattern;

    @InjectView(R.id.tv_details)
    TextView tv_details;

    /**
     * Set true when Picasso reports a successful photo load and checked by onEditColorClick;
     * nothing in this class sets it back to false.
     */
    private boolean bitmapLoaded;

    public LayoutEditGarment(PresenterEditGarment presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_garment_layout;
    }

    public void init() {
        // The details section is filled only when the builder reports details, and is otherwise
        // hidden entirely.
        Views.post(new Runnable() {
            @Override
            public void run() {
                setUpPhoto();
                setUpType();
                setUpColor();
                if (getPresenter().isDetailsAvailable())
                    setUpDetails();
                else
                    Views.gone(editDetails);
            }
        });
    }

    public void setUpPhoto() {
        // A budget of 2 allows two retries, so at most three load attempts.
        setUpPhoto(2);
    }

    // Loads the garment photo, retrying up to retryCount more times on error.
    private void setUpPhoto(final int retryCount) {
        // Attachment is checked again inside the posted runnable, because the screen may have been
        // detached by the time it runs.
        if (getPresenter().isAttached()) {
            final String photo = getPresenter().getGarmentBuilder().getPhoto();
            Views.post(new Runnable() {
                @Override
                public void run() {
                    if (getPresenter().isAttached())
                        getPresenter().getPicassoHelper().picassoLoad(photo).skipMemoryCache().fit().into(garmentImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                bitmapLoaded = true;
                            }

                            @Override
                            public void onError() {
                                // Each failure retries with one less, e.g. 2, then 1, then 0,
                                // after which errors are ignored and bitmapLoaded stays false.
                                if (retryCount > 0) {
                                    setUpPhoto(retryCount - 1);
                                }
                            }
                        });
                }
            });
        }
    }

    private void setUpType() {
        GarmentBuilder garmentBuilder = getPresenter().getGarmentBuilder();
        String tag;
        // Accessories and bags are labeled by their subtype tag, everything else by its section
        // tag; the lookup key is "item " followed by that tag.
        if (garmentBuilder.getBodyPart() == BodyPart.accessory || garmentBuilder.getBodyPart() == BodyPart.bag)
            tag = garmentBuilder.getSubtype().getTag();
        else tag = garmentBuilder.getSection().getTag();
        String translationForKey = getPresenter().getGarmentStructureProvider().getTranslationForKey("item " + tag);
        tv_type.setText(translationForKey);
    }

    private void setUpColor() {
        if (getPresenter().getGarmentBuilder().hasColorPattern()) {
            // getStringRes returns a string resource id, which setText(int) resolves to text.
            int color = ColorsPatternResProvider.getStringRes(getPresenter().getGarmentBuilder().getColorPattern());
            tv_color_pattern.setText(color);
        }
    }

    private void setUpDetails() {
        Map<String, String> details = getPresenter().getLocalizedTags();
        // The details container is shown even when there is nothing to list; only tv_details is
        // hidden for a null or empty map.
        editDetails.setVisibility(View.VISIBLE);
        if (details != null && !details.isEmpty()) {
            int grayColor = getResources().getColor(R.color.palette_gray_light);
            int whiteColor = getResources().getColor(R.color.palette_white);
            tv_details.setVisibility(View.VISIBLE);
            tv_details.setText(PresenterViewGarment.getDetailsAsSpannable(details, grayColor, whiteColor, 3));
        } else {
            Views.gone(tv_details);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.floating_button)
    void onCameraClick(View v) {
        // The scroll view is brought to the top before the photo editor opens.
        scrollToTop();
        getPresenter().editPhoto();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.edit_type_container)
    void onEditTypeClick(View v) {
        getPresenter().editType();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.edit_color_pattern_container)
    void onEditColorClick(View v) {
        scrollToTop();
        // Taps are ignored until the photo has loaded at least once.
        if (bitmapLoaded) getPresenter().editColor();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.edit_details_container)
    void onEditDetailsClick(View v) {
        getPresenter().editDetail();
    }

    private void scrollToTop() {
        containerScroll.fullScroll(View.FOCUS_UP);
    }

    @Override
    protected void animateEnter(AbstractScreen previous, boolean forward, final ActionEndListener listener) {
        // With no previous screen there is nothing to animate, so the listener is told at once.
        if (previous == null)
            listener.onActionEnd();
        else if (forward || previous instanceof FadeInAnimationMarker) {
            // Alpha is set to zero first so the fade always starts from invisible.
            getView().setAlpha(0.0f);
            getView()
                    .animate()
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            listener.onActionEnd();
                        }
                    })
                    .start();
        } else {
            super.animateEnter(previous, forward, listener);
        }
    }

    @Override
    protected void animateExit(AbstractScreen next, boolean forward, final ActionEndListener listener) {
        // With no next screen the exit finishes at once without animating.
        if (next == null)
            listener.onActionEnd();
        else if (next instanceof FadeInAnimationMarker) {
            // Moving forward fades this screen out; moving back animates alpha to 1, leaving it
            // visible.
            float alpha = forward ? 0f : 1f;
            getView()
                    .animate()
                    .alpha(alpha)
                    .setDuration(300)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            listener.onActionEnd();
                        }
                    })
                    .start();
        } else super.animateExit(next, forward, listener);
    }
}
