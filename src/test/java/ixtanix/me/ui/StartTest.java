/*
 * Launches the launcher activity and checks that it opens on the welcome presenter with its
 * sign-in and sign-up buttons visible.
 */
package ixtanix.me.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import com.ixtanix.me.R;

import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Steps;
import ixtanix.me.ui.login.welcome.PresenterWelcome;

public class StartTest extends AppTest {

	@Test
	public void launcherShowsWelcomeScreen() {
		LoginActivity activity = Steps.launch();

		assertTrue(activity.getCurrentGroup().getCurrent() instanceof PresenterWelcome);
		// isShown also needs every ancestor visible.
		assertTrue(activity.findViewById(R.id.btn_sign_in).isShown());
		assertTrue(activity.findViewById(R.id.btn_sign_up).getVisibility() == View.VISIBLE);
	}
}
