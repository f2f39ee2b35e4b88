package ixtanix.me.ui.dressme.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.ixtanix.me.R;

import ixtanix.graphic.opengl.GLTextureView;
import ixtanix.me.testing.AppTest;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.LoginActivity;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.login.signin.PresenterSignIn;

public class DressMeAnimationTest extends AppTest {

	private static View screen(LoginActivity a) {
		return a.getCurrentGroup().getCurrent().getScreen().getView();
	}

	/** Clicks wait out the app's guard against double taps. */
	private static void click(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(v.performClick());
	}

	/**
	 * The suggestion screen's particles start on its surface (one frame, then held until a request), and their loop
	 * ends when the user leaves the screen.
	 */
	@Test
	public void particlesRunOnTheScreenAndEndWhenItGoes() {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		LoginActivity la = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(screen(la).findViewById(R.id.btn_sign_in));
		waitFor(() -> la.getCurrentGroup().getCurrent() instanceof PresenterSignIn);
		View v = screen(la);
		((EditText) v.findViewById(R.id.et_email)).setText("anna@x.io");
		((EditText) v.findViewById(R.id.et_password)).setText("secret1");
		click(v.findViewById(R.id.btn_sign_in));
		waitFor(() -> shadowOf(la).peekNextStartedActivity() != null);
		Intent next = shadowOf(la).getNextStartedActivity();
		ContentActivity a = Robolectric.buildActivity(ContentActivity.class, next).setup().get();

		a.show(MenuItem.DRESS_ME);
		waitFor(() -> a.getCurrentGroup().getCurrent() instanceof PresenterDressMeNew);
		LayoutDressMeNew screen = ((PresenterDressMeNew) a.getCurrentGroup().getCurrent()).getScreen();
		GLTextureView view = (GLTextureView) screen.surfaceContainer.getChildAt(0);
		assertTrue(view.isAttachedToWindow());

		// what the framework does once the view is drawn: it makes the view's surface texture
		SurfaceTexture texture = new SurfaceTexture(0);
		view.setSurfaceTexture(texture);
		view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 320);
		waitFor(() -> screen.glProgram.getLoop() != null && screen.glProgram.isTimePaused());

		a.show(MenuItem.WARDROBE);
		waitFor(() -> !view.isAttachedToWindow());
		assertNull(screen.glProgram.getLoop());
	}
}
