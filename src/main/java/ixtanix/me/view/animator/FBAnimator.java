/*
 * Drives the floating button on a user profile layout: it opens the button into a text bar with a
 * circular reveal, closes it back, pulses the icon, and moves the button away before an add-look
 * step. Views and sizes are bound in the constructor only when animate is true, and init,
 * onTabChanged, animateExpand and animateCollapse do nothing otherwise. The expanded flag makes
 * expand and collapse act only as a toggle, and both cancel running animations first so the latest
 * call wins. Clicks on the button or ripple are passed to the layout's onAddItemClicked.
 */
package ixtanix.me.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.presenters.ActionEndListener;

import selvevik.uitoolkit.Animations;
import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;
import selvevik.uitoolkit.view.RevealFrameLayout;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.ui.profile.main.LayoutUserProfile;
import ixtanix.me.utils.Utils;

public class FBAnimator {

    /**
     * Milliseconds for the button slide and icon fade; collapse starts them after a 166 ms delay.
     */
    private final static int FB_TRANSLATE_DURATION = 150;
    /**
     * Milliseconds for the circular reveal; half of it (125 ms) is used for the button and text
     * fades.
     */
    private final static int FB_REVEAL_DURATION = 250;

    private final ViewGroup container;

    /**
     * Filled by FBAnimator$$ViewInjector only when animate is true; otherwise these stay null.
     */
    @InjectView(R.id.fb_container) RevealFrameLayout fbContainer;
    @InjectView(R.id.fl_text) View flText;
    @InjectView(R.id.fb_text) TextView fbText;
    @InjectView(R.id.floating_button) View button;
    @InjectView(R.id.iv_floating_button) View iv_floating_button;

    /**
     * Set by animateExpand and cleared by animateCollapse, so a repeated call of either is
     * ignored.
     */
    private boolean expanded;
    /**
     * Centre of the reveal, taken from fbContainer's size on the first expand or collapse; zero
     * means not yet computed.
     */
    private int revX;
    private int revY;
    /**
     * Last reveal animator, kept so cancelAnimation can stop it.
     */
    private Animator animatorReveal;

    /**
     * Pixel sizes read in the constructor: fbYTranslation is half the margin, fbRadius half the
     * button size, and fbOffset equals fbRadius.
     */
    private int fbMargin;
    private int fbYTranslation;
    private int fbRadius;
    private int fbOffset;

    private final boolean animate;

    private final LayoutUserProfile layoutUserProfile;

    /**
     * layout.getView() is cast to ViewGroup, so it must be one.
     */
    public FBAnimator(Activity activity, LayoutUserProfile layout, boolean animate) {
        this.animate = animate;
        this.container = (ViewGroup) layout.getView();
        this.layoutUserProfile = layout;
        if (animate) {
            ButterKnife.inject(this, container);

            Views.show(fbContainer);
            Views.show(button);

            fbMargin = getResources().getDimensionPixelSize(R.dimen.floating_button_margin);
            fbYTranslation = fbMargin/2;
            fbRadius = getResources().getDimensionPixelSize(R.dimen.floating_button_size)/2;
            fbOffset = fbRadius;
        }
    }

    /**
     * Picks the typeface (on Lollipop and later by the family name in a string resource, before
     * that from ResourcesProvider), then sets the label for the current tab in upper case.
     */
    public void init(boolean isLooksTab) {
        if (animate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fbText.setTypeface(Typeface.create(getResources().getString(R.string.roboto_medium), 0), 0);
            } else {
                fbText.setTypeface(ResourcesProvider.getRobotoMediumTypeface(), 0);
            }

            if (isLooksTab) {
                fbText.setText(R.string.create_look_footer);
                Utils.toUpperCase(fbText);
            } else {
                fbText.setText(R.string.add_garment_into_look);
                Utils.toUpperCase(fbText);
            }

         }
    }

    /**
     * Swaps the label like init but leaves the typeface unchanged.
     */
    public void onTabChanged(boolean isLooksTab) {
        if (animate) {
            if (isLooksTab) {
                fbText.setText(R.string.create_look_footer);

            } else {
                fbText.setText(R.string.add_garment_into_look);
            }
            Utils.toUpperCase(fbText);
        }
    }

    public void animateExpand() {
        if (animate && !expanded) {
            expanded = true;
            // Cancelling first matters: a cancelled collapse reveal still runs its end listener
            // and hides flText, and the Views.show below undoes that.
            cancelAnimation();

            // Example: width 1080, margin 32, radius 28, offset 28 gives revX = 1080-32-28-28 =
            // 992; height 200 with translation 16 gives revY = 200-16-28 = 156.
            if (revX == 0) {
                revX = fbContainer.getWidth() - fbMargin - fbRadius - fbOffset;
                revY = fbContainer.getHeight() - fbYTranslation - fbRadius;
            }

            // Resets the button to its rest state because a cancelled animation may have stopped
            // halfway.
            button.setTranslationX(0);
            button.setTranslationY(0);
            button.setAlpha(1);

            iv_floating_button.setAlpha(1);

            // flText is made visible but transparent so it does not appear before the reveal
            // starts.
            flText.setAlpha(0);
            Views.show(flText);

            // Separate start calls give X and Y their own animations and interpolators (linear and
            // decelerating), so the button moves along a curve.
            button.animate()
                    .setDuration(FB_TRANSLATE_DURATION)
                    .setStartDelay(0)
                    .setInterpolator(new LinearInterpolator())
                    .translationX(-fbOffset)
                    .start();

            button.animate()
                    .setDuration(FB_TRANSLATE_DURATION)
                    .setStartDelay(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .translationY(fbYTranslation)
                    .start();

            // The listener stays on the icon's property animator until replaced, which is why
            // collapse sets it to null.
            iv_floating_button.animate()
                    .setStartDelay(0)
                    .setDuration(FB_TRANSLATE_DURATION)
                    .setInterpolator(new LinearInterpolator())
                    .alpha(0)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // flText was left transparent above, so it is made opaque just before
                            // the reveal draws it.
                            Views.makeOpaque(flText);
                            Views.show(flText);
                            // The circle grows from the button's radius to revX around the shifted
                            // button centre, wide enough to reach the left edge.
                            animatorReveal = Animations.createCircularReveal(flText, revX, revY, fbRadius, revX);
                            animatorReveal.setDuration(FB_REVEAL_DURATION).start();
                            button.animate().alpha(0).setDuration(FB_REVEAL_DURATION / 2).start();
                        }
                    })
                    .start();
        }

    }

    /**
     * Reverses the expand: the text bar shrinks back into the button over 250 ms and is then
     * hidden, while the button fades in during the second half and, after 166 ms, slides home as
     * the icon returns, ending near 316 ms.
     */
    public void animateCollapse() {
        if (animate && expanded) {
            expanded = false;
            cancelAnimation();

            if (revX == 0) {
                revX = fbContainer.getWidth() - fbMargin - fbRadius - fbOffset;
                revY = fbContainer.getHeight() - fbYTranslation - fbRadius;
            }

            // Starts the button from where the expand left it, in case the expand was cut short.
            button.setTranslationX(-fbOffset);
            button.setTranslationY(fbYTranslation);
            button.setAlpha(0);

            iv_floating_button .setAlpha(0);

            flText.setAlpha(1);
            Views.show(flText);

            // Fades the text over the last 125 ms so it is gone when the circle reaches button
            // size.
            flText.animate()
                    .setDuration(FB_REVEAL_DURATION / 2)
                    .setStartDelay(FB_REVEAL_DURATION / 2)
                    .alpha(0)
                    .start();

            button.animate()
                    .setDuration(FB_TRANSLATE_DURATION)
                    .setStartDelay(166)
                    .setInterpolator(new LinearInterpolator())
                    .translationX(0)
                    .start();

            button.animate()
                    .setDuration(FB_TRANSLATE_DURATION)
                    .setStartDelay(166)
                    .setInterpolator(new AccelerateInterpolator())
                    .translationY(0)
                    .start();

            // Clearing the listener stops the expand callback from firing at the end of this fade
            // and starting a new reveal.
            iv_floating_button.animate()
                    .setDuration(FB_TRANSLATE_DURATION)
                    .setStartDelay(166)
                    .setInterpolator(new LinearInterpolator())
                    .alpha(1)
                    .setListener(null)
                    .start();

            animatorReveal = Animations.createCircularReveal(flText, revX, revY, revX, fbRadius);
            animatorReveal.setDuration(FB_REVEAL_DURATION);
            animatorReveal.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hides the bar once it has shrunk so it no longer covers the layout.
                    Views.hide(flText);
                }
            });
            animatorReveal.start();
            button.animate().alpha(1).setDuration(FB_REVEAL_DURATION / 2).setStartDelay(FB_REVEAL_DURATION / 2).start();
        }

    }

    /**
     * Stops the property animations on all four views and the reveal, so start values set next are
     * not overwritten.
     */
    private void cancelAnimation() {
        if (animate) {
            cancelAnimation(button, "button");
            cancelAnimation(flText, "flText");
            cancelAnimation(fbContainer, "fbContainer");
            cancelAnimation(iv_floating_button, "iv_floating_button");

            if (animatorReveal != null) animatorReveal.cancel();
        }
    }

    private void cancelAnimation(View v, String name) {
        v.animate().cancel();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Bound by the injector to both the button and the ripple view.
     */
    @OnClick({R.id.floating_button, R.id.ripple})
    public void onAdItemClick() {
        layoutUserProfile.onAddItemClicked();
    }

    private Resources getResources() {
        return container.getResources();
    }

    /**
     * Button scales 1 to 0 to 1 over 300 ms; the icon fades out over 200 ms, then over another 200
     * ms scales and fades back in while turning from 15 degrees to 0, about 400 ms in all.
     */
    public void animatePlus(){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(button, View.SCALE_X, 1f, .0f, 1f))
                .with(ObjectAnimator.ofFloat(button, View.SCALE_Y, 1f, .0f, 1f));
        animatorSet.setDuration(300);
        animatorSet.start();

        AnimatorSet animatorSet2 = new AnimatorSet();

        animatorSet2.setInterpolator(new LinearInterpolator());
        animatorSet2.start();

        AnimatorSet minAnimatorSet = new AnimatorSet();
        minAnimatorSet.play(ObjectAnimator.ofFloat(iv_floating_button, View.ALPHA, 1, 0f));
        minAnimatorSet.setDuration(200);
        minAnimatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorSet maxAnimatorSet = new AnimatorSet();
                maxAnimatorSet.play(ObjectAnimator.ofFloat(iv_floating_button, View.SCALE_X, 0f, 1f))
                        .with(ObjectAnimator.ofFloat(iv_floating_button, View.SCALE_Y, 0f, 1f))
                        .with(ObjectAnimator.ofFloat(iv_floating_button, View.ALPHA, 0f, 1f))
                        .with(ObjectAnimator.ofFloat(iv_floating_button, View.ROTATION, 15f, 0f));
                maxAnimatorSet.setDuration(200);
                maxAnimatorSet.setInterpolator(new LinearInterpolator());
                maxAnimatorSet.start();
            }
        });
        minAnimatorSet.setInterpolator(new LinearInterpolator());
        minAnimatorSet.start();
    }

    public void fbTransitionToAddLook(final ActionEndListener listener){
        // Alpha is exactly 0 after an expand, so the button is not animated and the listener is
        // only called after 300 ms.
        if(button.getAlpha() == 0){
            Views.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onActionEnd();
                }
            }, 300);
        }else {
            final View fb = container.findViewById(R.id.floating_button);
            // Example: width 1080, button 112, margin 32 gives 540-56-32 = 452 px left; height
            // 1600 gives 400-56-32 = 312 px up, leaving the centre 400 px above the bottom.
            int fbXOffset = (container.getWidth() / 2) - (fb.getWidth() / 2) - getResources().getDimensionPixelOffset(R.dimen.floating_button_margin);
            int fbYOffset = (container.getHeight() / 4) - (fb.getHeight() / 2) - getResources().getDimensionPixelOffset(R.dimen.floating_button_margin);

            fb.animate()
                .setDuration(FB_TRANSLATE_DURATION)
                .setStartDelay(0)
                .setInterpolator(new LinearInterpolator())
                .translationX(-fbXOffset)
                .start();

            fb.animate()
                .setDuration(FB_TRANSLATE_DURATION)
                .setStartDelay(0)
                .setInterpolator(new AccelerateInterpolator())
                .translationY(-fbYOffset)
                .start();

            fb.animate()
                    .setStartDelay(0)
                    .setDuration(FB_TRANSLATE_DURATION)
                    .setInterpolator(new LinearInterpolator())
                    .alpha(0)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Clearing it keeps later uses of the same property animator from
                            // rerunning this callback.
                            fb.animate().setListener(null); // Remove this listener
                            Views.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onActionEnd();
                                    // Puts the button back at rest only after the listener has
                                    // run.
                                    fb.setAlpha(1);
                                    fb.setTranslationX(0);
                                    fb.setTranslationY(0);
                                }
                            }, 300);
                        }
                    })
                    .start();
        }
    }
}
