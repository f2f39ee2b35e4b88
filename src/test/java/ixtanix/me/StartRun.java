package ixtanix.me;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Screenshots;
import ixtanix.me.ui.LoginActivity;

/**
 * The start run (README): the server replacement, the real App, the launcher activity; the screen saved as a PNG.
 */
public class StartRun extends AppTest {

	@Test
	public void start() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		File png = Screenshots.save(activity, "start");
		System.out.println("Launcher screen saved to " + png.getAbsolutePath());
	}
}
