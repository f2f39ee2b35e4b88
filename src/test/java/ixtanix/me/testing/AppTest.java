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
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.facebook.Session;
import com.ixtanix.me.domain.utils.Logger;

import butterknife.internal.DebouncingOnClickListener;

import ixtanix.me.async.NetworkExecutor;
import ixtanix.me.utils.ui.UiController;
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

	/** No thread of the app's network executor is running a request. */
	static boolean networkIdle() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey().getName().equals(NetworkExecutor.THREAD_NAME)
					&& Arrays.stream(thread.getValue()).noneMatch(frame -> frame.getMethodName().equals("getTask"))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The app ends as its process would, so that nothing of it reaches the next test: its screens close (a screen left
	 * open may poll the server on a timer), the requests still running are answered, and then the server stops.
	 */
	@After
	public void stopServer() throws Exception {
		while (!Steps.opened.isEmpty()) {
			Steps.opened.remove(0).close();
		}
		waitFor(AppTest::networkIdle);
		if (ShadowDecryptedAppConfig.server != null) {
			ShadowDecryptedAppConfig.server.stop();
			ShadowDecryptedAppConfig.server = null;
		}
		// Static state that outlives a test in the same sandbox: each test starts a new app, as a new process would.
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		ReflectionHelpers.setStaticField(UiController.class, "lastNoNetworkAlert", 0L);
		Session.setActiveSession(null);
		Field logger = Logger.class.getDeclaredField("logger");
		logger.setAccessible(true);
		logger.set(null, null);
	}
}
