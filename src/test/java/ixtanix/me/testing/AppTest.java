package ixtanix.me.testing;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.facebook.Session;
import com.ixtanix.me.domain.utils.Logger;

import butterknife.internal.DebouncingOnClickListener;

import ixtanix.stub.server.Backend;

/**
 * Base of the tests: the real App from the manifest, behind its signing certificate and hidden config, against the
 * server replacement (started by the config shadow, stopped here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowDecryptedAppConfig.class, ShadowSignedPackageManager.class, ShadowCircularReveal.class},
		instrumentedPackages = {"ixtanix.me.core.config.impl", "butterknife.internal"})
public abstract class AppTest {

	protected static Backend backend() {
		return ShadowDecryptedAppConfig.server.backend();
	}

	/**
	 * Runs the main looper until the condition holds: the app's requests run on background threads and answer on
	 * the main thread. Fails after ten seconds.
	 */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stopServer() throws Exception {
		if (ShadowDecryptedAppConfig.server != null) {
			ShadowDecryptedAppConfig.server.stop();
			ShadowDecryptedAppConfig.server = null;
		}
		// Static state that outlives a test in the same sandbox: each test starts a new app, as a new process would.
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		Session.setActiveSession(null);
		Field logger = Logger.class.getDeclaredField("logger");
		logger.setAccessible(true);
		logger.set(null, null);
	}
}
