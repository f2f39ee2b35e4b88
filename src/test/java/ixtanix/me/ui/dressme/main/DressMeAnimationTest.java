package ixtanix.me.ui.dressme.main;

import static org.junit.Assert.*;
import static ixtanix.me.testing.Steps.signIn;

import android.graphics.SurfaceTexture;

import org.junit.Test;

import ixtanix.graphic.opengl.GLTextureView;
import ixtanix.me.testing.AppTest;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.MenuItem;

public class DressMeAnimationTest extends AppTest {

	/**
	 * The suggestion screen's particles start on its surface (one frame, then held until a request), and their loop
	 * ends when the user leaves the screen.
	 */
	@Test
	public void particlesRunOnTheScreenAndEndWhenItGoes() {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		ContentActivity a = signIn("anna@x.io", "secret1", 0).get();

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
