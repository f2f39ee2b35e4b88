package ixtanix.me.testing;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side shadow: a circular reveal runs on the render thread, which Robolectric's native graphics never drive, so
 * it would never end and the screen change waiting for it would never finish. Here it is a plain animator of the
 * radius with the same duration, delay and listeners, run by the main looper's clock.
 */
@Implements(ViewAnimationUtils.class)
public class ShadowCircularReveal {

	@Implementation
	protected static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
		return ValueAnimator.ofFloat(startRadius, endRadius);
	}
}
