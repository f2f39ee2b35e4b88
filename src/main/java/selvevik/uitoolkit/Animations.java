package selvevik.uitoolkit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewPropertyAnimator;

/**
 * Ready-made view animations. The fades return the view's property animator, already started
 * with no listener and no delay, so callers may chain more properties or a listener.
 */
public final class Animations {

    public static final long DEFAULT_DURATION = 300;

    public static ViewPropertyAnimator fadeIn(View view) {
        return fadeIn(view, DEFAULT_DURATION);
    }

    /**
     * A view that is not visible is made visible at alpha 0 first; the alpha then goes to 1.
     */
    public static ViewPropertyAnimator fadeIn(View view, long duration) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        return view.animate().alpha(1f).setDuration(duration).setStartDelay(0).setListener(null);
    }

    public static ViewPropertyAnimator fadeOut(View view) {
        return fadeOut(view, DEFAULT_DURATION);
    }

    /**
     * Takes the alpha to 0 and leaves the visibility as it is.
     */
    public static ViewPropertyAnimator fadeOut(View view, long duration) {
        view.animate().cancel();
        return view.animate().alpha(0f).setDuration(duration).setStartDelay(0).setListener(null);
    }

    /**
     * A circle centred on (centerX, centerY), in the view's coordinates, that grows or shrinks
     * between the two radii and clips the view. Before Lollipop the view fades instead. The
     * animator is not started.
     */
    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        if (Info.hasLollipopApi()) {
            return createRevealLollipop(view, centerX, centerY, startRadius, endRadius);
        }
        return endRadius >= startRadius
                ? ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
                : ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Animator createRevealLollipop(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }

    private Animations() {
    }
}
