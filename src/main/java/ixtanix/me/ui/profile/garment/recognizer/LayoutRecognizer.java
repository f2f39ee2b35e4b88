/*
 * Shows the garment photo and plays a two-phase animation over it while a particle effect renders
 * in a GL texture view, then reveals a guessed garment type with answer buttons. The constructor
 * sizes the views from the screen width and the config's offset ratio. It then either uses the
 * presenter's bitmap or loads the builder's photo, and starts the animation once an image is
 * shown. runAnimation chains its phases through listeners that reach the screen only through a
 * weak reference. The presenter forwards pause and resume, which tear down and rebuild the GL
 * surface until the animation has finished.
 */
package ixtanix.me.ui.profile.garment.recognizer;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.utils.Logger;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;
import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;

import selvevik.uitoolkit.Animations;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.graphic.opengl.GLTextureView;
import ixtanix.graphic.opengl.particles.ParticleSystem;
import ixtanix.graphic.opengl.particles.ParticleSystemConfig;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.animation.AlphaAnimationMarker;

public class LayoutRecognizer extends BaseScreen<PresenterRecognizer> implements AlphaAnimationMarker {
    @InjectView(R.id.container_btns)    View btnsContainer;
    @InjectView(R.id.photo_container)   ViewGroup photoContainer;
    @InjectView(R.id.iv_photo)          ImageView ivPhoto;
    @InjectView(R.id.surface_container) FrameLayout surfaceContainer;
    @InjectView(R.id.tv_type)           TextView type;
    @InjectView(R.id.tv_title)          TextView title;
    @InjectView(R.id.btn_skip) View btn_skip;

    /**
     * Holds the animator of the running phase so onPause can cancel it; it is reassigned when the
     * second phase starts.
     */
    ViewPropertyAnimator animator;

    GLTextureView surface;
    /**
     * Cleared when the final phase ends; after that, resetSurface no longer builds a surface.
     */
    boolean needAnimation = true;
    /**
     * Vertical offset in pixels applied to the photo during the first phase; set by initView.
     */
    int translationY = 0;

    /**
     * These initializers run after super(presenter) returns and before the constructor body, so
     * config and scaleFactor are already set when initView reads them.
     */
    private ParticleSystemConfig config = getPresenter().getConfig();
    /**
     * Ratio the photo container is scaled to in the first phase; initView also uses it to lay out
     * the views around the scaled photo.
     */
    private float scaleFactor = config.initialEndOffset / config.initialStartOffset;

    public LayoutRecognizer(PresenterRecognizer presenter) {
        super(presenter);
        initView();
        setBitmap();
    }

    private void initView() {
        Context context = getContext();
        // The usable width is the screen width minus the photo container's left margin on both
        // sides; the surface is made square at that size.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int baseMargin = UiUtils.getMarginLP(photoContainer).leftMargin;

        width -= baseMargin * 2;
        // topPadding is half of what a view of that width loses when scaled by scaleFactor, plus
        // the margin. With a 1080 px screen, 40 px margins and scaleFactor 0.6, width is 1000 and
        // topPadding is 200 + 40 = 240.
        int topPadding = (int) (width * (1 - scaleFactor) / 2) + baseMargin;

        ViewGroup.MarginLayoutParams mLP;

        mLP = UiUtils.getMarginLP(surfaceContainer);
        // Continuing the example, the surface gets an 80 px top margin and a 1000 px height, and
        // translationY becomes 80 - 40 = 40.
        mLP.topMargin = topPadding / 3;
        mLP.height = width;

        translationY = topPadding / 3 - baseMargin;

        //title
        mLP = UiUtils.getMarginLP(title);
        mLP.topMargin = translationY + topPadding - context.getResources().getDimensionPixelSize(R.dimen.size_18) * 2;
        // Clamped so a large size_18 dimension cannot give the title a negative margin.
        if (mLP.topMargin < 0) mLP.topMargin = 0;

        //type
        mLP = UiUtils.getMarginLP(type);
        // Places the type label below the scaled photo: the top padding, the scaled height (600 in
        // the example) and a size_28 gap, shifted by translationY.
        mLP.topMargin = (int) (topPadding + width * scaleFactor + context.getResources().getDimensionPixelSize(R.dimen.size_28)) + translationY;
        // The margins were changed on the existing layout params in place, so a new layout pass is
        // needed for them to apply.
        getView().requestLayout();
    }

    private void setBitmap() {
        if (getPresenter().bitmap == null) {
            // Nothing animates until Picasso reports success; on a load error the container stays
            // as it is and the flow goes no further.
            getPicassoHelper().load(getPresenter().getGarmentBuilder().getPhoto()).into(ivPhoto, new Callback() {
                @Override
                public void onSuccess() {
                    runAnimation(LayoutRecognizer.this, config);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            ivPhoto.setImageBitmap(getPresenter().bitmap);
            runAnimation(this, config);
        }
    }

    /**
     * Static so the listeners capture no implicit reference to the screen; each callback re-reads
     * the weak reference and does nothing once the screen has been collected. The config durations
     * are multiplied by 1000, so they are taken as seconds and passed on as milliseconds.
     */
    private static void runAnimation(LayoutRecognizer layout, ParticleSystemConfig config) {
        WeakReference<LayoutRecognizer> layoutRef = new WeakReference<>(layout);
        // First phase: shrink the photo container by scaleFactor, move it down by translationY and
        // fade it to zero.
        layout.animator = Animations.fadeOut(layout.photoContainer, config.firstStateDuration * 1000)
                .scaleX(layout.scaleFactor).scaleY(layout.scaleFactor)
                .translationYBy(layout.translationY)
                .alpha(0)
                .setListener(new SimpleAnimatorListener(){
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        LayoutRecognizer layout = layoutRef.get();
                        if(layout != null) {
                            // Swaps in the recognized cloth image while the container is
                            // invisible, before the second phase fades it back in after
                            // secondStateDuration.
                            layout.onRecognized();
                            layout.animator = layout.photoContainer.animate().setStartDelay(config.secondStateDuration * 1000)
                                    .alpha(1F).setListener(new SimpleAnimatorListener(){
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            LayoutRecognizer layout = layoutRef.get();
                                            if(layout != null) {
                                                Animations.fadeIn(layout.title);
                                                Animations.fadeOut(layout.btn_skip);

                                            }
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            LayoutRecognizer layout = layoutRef.get();
                                            if(layout != null) {
                                                // Clearing needAnimation before destroySurface keeps
                                                // a later onResume from rebuilding the finished
                                                // particle surface.
                                                layout.needAnimation = false;
                                                layout.destroySurface();
                                                layout.onFinalState();
                                            }
                                        }
                                    });
                            layout.animator.start();
                        }
                    }
                });
        layout.animator.start();
    }

    /**
     * Does nothing if the presenter is no longer attached when the first phase ends.
     */
    private void onRecognized() {
        if(getPresenter().isAttached()) {
            final String tag = "body.t-shirt";
            getPresenter().getSessionContext().getAssetsImageLoader()
                .loadCloth(ivPhoto, tag, getPicassoHelper());
        }
    }

    private void onFinalState() {
        if(getPresenter().isAttached()) {
            // Both texts are fixed strings; the shown result does not depend on the photo.
            title.setText("...Guess, it is");
            type.setText("T-SHIRT");
            Animations.fadeIn(btnsContainer);
            Animations.fadeIn(type);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recognizer;
    }

    /**
     * All three buttons run this handler, which moves the garment flow to its next step.
     */
    @OnClick({R.id.btn_skip,R.id.btn_yes, R.id.btn_no})
    public void onSkipClick() {
        getPresenter().onSkipClick();
    }

    /**
     * Called by the presenter on pause; it drops the GL surface before cancelling the running
     * phase.
     */
    void onPause() {
        destroySurface();
        if(animator != null) {
            animator.cancel();
        }
    }

    void onResume() {
        resetSurface();
    }

    /**
     * Rebuilds the particle view from scratch: any old child is removed, a new GLTextureView fills
     * the container, and it gets a ParticleSystem built from a fresh config.
     */
    private void resetSurface() {
        if(needAnimation) {
            Logger.debug("resetSurface");
            surfaceContainer.removeAllViews();
            surfaceContainer.addView(surface = new GLTextureView(getContext()),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            surface.setGLProgram(new ParticleSystem(getContext(), getPresenter().getConfig()));
        }
    }

    /**
     * Pauses the GL view before detaching it and dropping the reference; a second call does
     * nothing because surface is then null.
     */
    private void destroySurface() {
        if(surface != null) {
            surface.onPause();
            surfaceContainer.removeAllViews();
            surface = null;
        }
    }

    @Override
    protected void animateEnter(AbstractScreen previous, boolean toPresenter, ActionEndListener listener) {
        final float alpha;
        // When entering toward the presenter, fades in from 0. Otherwise fades in from the current
        // alpha.
        if(toPresenter) {
            alpha = 1;
            getView().setAlpha(0);
        } else {
            alpha = 1;
        }
        // Both branches end at alpha 1 over 300 ms; the listener from endAnimationListener reports
        // completion.
        getView().animate().alpha(alpha).setDuration(300)
                .setListener(endAnimationListener(listener))
                .start();
    }

    @Override
    protected void animateExit(AbstractScreen next, boolean toPresenter, ActionEndListener listener) {
        // Only a next screen marked with AlphaAnimationMarker gets a plain 300 ms fade to
        // transparent; any other screen uses the base class transition.
        final boolean toView = next instanceof AlphaAnimationMarker;
        if(toView) {
            getView().animate().alpha(0).setDuration(300)
                    .setListener(endAnimationListener(listener))
                    .start();
        } else {
            super.animateExit(next, toPresenter, listener);
        }
    }
}
