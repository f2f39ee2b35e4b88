/*
 * Helpers that cross-fade, fade in or out, or swap the content of Android views by animating alpha
 * with ViewPropertyAnimator, plus an image swap built on view Animations. Each alpha helper first
 * cancels any running property animation on its views, sets a start alpha, then animates to the
 * end alpha. A view being shown is made visible before its fade-in, and a view being hidden is
 * hidden or gone only in the end listener, after its fade-out. A ViewPropertyAnimator keeps its
 * listener between animations, so fades that need no callback set the listener to null.
 */
package ixtanix.me.utils.animation;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

/**
 * utils for animation work
 */
public class AnimationUtils {

    //alpha animations

    /**
     * animate change visibility contents via ViewPropertyAnimator
     *
     * @param showView view which need to be show
     * @param hideView view which need to be hided
     */
    public static void animateVisibilityExchange(View showView, final View hideView) {
        // Uses the platform's long animation duration despite the variable name; the
        // three-argument overload does the actual work.
        int shortAnimTime = showView.getResources().getInteger(android.R.integer.config_longAnimTime);
        animateVisibilityExchange(showView, hideView, shortAnimTime);
    }

	public static void animateVisibilityExchange(final View showView, final View hideView, int duration) {

		// Cancelling first stops an earlier exchange or fade on the same views from still running
		// against the new alpha values.
		showView.animate().cancel();
		hideView.animate().cancel();

		// Starting fully transparent before showing avoids a frame of the view at full opacity.
		showView.setAlpha(0.0f);
		Views.show(showView);

		// The null listener clears any hide listener left on this view by an earlier call, which
		// would otherwise hide it again when this fade-in ends.
		showView.animate()
				.alpha(1.0f)
				.setDuration(duration)
				.setListener(null);

		hideView.setAlpha(1.0f);

		hideView.animate()
				.alpha(0.0f)
				.setDuration(duration)
				.setListener(new SimpleAnimatorListener() {

					@Override
					public void onAnimationEnd(Animator animation) {
						// Hiding only after the fade-out ends keeps the view visible while its
						// alpha drops.
						Views.hide(hideView);
					}
				});
	}

    /**
     * animate change visibility contents via ViewPropertyAnimator
     *
     * @param showView view which need to be show
     * @param hideView view which need to be hided
     */
    public static void animateVisibilityExchange(final View showView, final View hideView, final SimpleAnimatorListener listener) {
        // Same cross-fade as the duration overload, but with the fixed long system duration and
        // the caller's listener.
        int shortAnimTime = showView.getResources().getInteger(android.R.integer.config_longAnimTime);

        showView.animate().cancel();
        hideView.animate().cancel();

        showView.setAlpha(0.0f);
        Views.show(showView);

        showView.animate()
                .alpha(1.0f)
                .setDuration(shortAnimTime)
                .setListener(null);

        hideView.setAlpha(1.0f);

        hideView.animate()
                .alpha(0.0f)
                .setDuration(shortAnimTime)
                .setListener(new SimpleAnimatorListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The caller's listener runs before hideView is hidden.
                        listener.onAnimationEnd(animation);
						Views.hide(hideView);
                    }
                });
    }

    /**
     * Fades the view out over 150 ms, calls the listener at the fully transparent point so content
     * can be swapped unseen, then fades back in over 150 ms; a null listener is allowed.
     */
    public static void animateViewChange(final View view, final OnAnimationEndListener listener) {
        view.animate().cancel();

        view.setAlpha(1.0f);
        view.animate()
                .alpha(0.0f)
                .setDuration(150)
                .setListener(new SimpleAnimatorListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }

                        Views.show(view);
                        view.setAlpha(0.0f);
                        // Clearing the listener here stops this end callback from firing again
                        // when the fade-in ends, which would restart the cycle.
                        view.animate().alpha(1.0f).setListener(null).setDuration(150);
                    }
                });
    }

    /**
     * animate visibility via ViewPropertyAnimator
     *
     * @param view    target view
     * @param visible true to visible view
     */
    public static void animateVisibilityChange(final View view, boolean visible) {
        // Medium system duration; a fade-out ends with Views.gone rather than Views.hide.
        int shortAnimTime = view.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        view.animate().cancel();
        if (visible) {
            view.setAlpha(0.0f);
            Views.show(view);

            view.animate()
                    .alpha(1.0f)
                    .setDuration(shortAnimTime)
                    .setListener(null);
        } else {
            view.setAlpha(1.0f);

            view.animate()
                    .alpha(0.0f)
                    .setDuration(shortAnimTime)
                    .setListener(new SimpleAnimatorListener() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Views.gone(view);
                        }
                    });
        }
    }

    /**
     * animate image view change
     */
    public static void imageViewAnimatedChange(final ImageView view, final int newImageRes, int time) {
        // Runs the platform fade_out animation, swaps the drawable when it ends, then runs
        // fade_in, so the new image appears only after the old one is invisible.
        final Context context = view.getContext();

        final Animation anim_out = android.view.animation.AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        final Animation anim_in = android.view.animation.AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

        // A positive time is split evenly, e.g. 600 gives 300 ms each way; zero or negative keeps
        // the durations defined by the platform animations.
        if (time > 0) {
            anim_out.setDuration(time / 2);
            anim_in.setDuration(time / 2);
        }

        anim_out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setImageResource(newImageRes);
                anim_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });

                view.startAnimation(anim_in);
            }
        });

        view.startAnimation(anim_out);
    }
}
