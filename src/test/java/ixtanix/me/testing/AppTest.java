package ixtanix.me.testing;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import com.ixtanix.me.domain.utils.Logger;

import ixtanix.stub.server.Backend;

/**
 * Base of the tests: the real App from the manifest, behind its signing certificate and hidden config, against the
 * server replacement (started by the config shadow, stopped here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowDecryptedAppConfig.class, ShadowSignedPackageManager.class},
		instrumentedPackages = {"ixtanix.me.core.config.impl", "butterknife.internal"})
public abstract class AppTest {

	protected static Backend backend() {
		return ShadowDecryptedAppConfig.server.backend();
	}

	@After
	public void stopServer() throws Exception {
		if (ShadowDecryptedAppConfig.server != null) {
			ShadowDecryptedAppConfig.server.stop();
			ShadowDecryptedAppConfig.server = null;
		}
		// The app sets its static logger once per process; each test starts a new app.
		Field logger = Logger.class.getDeclaredField("logger");
		logger.setAccessible(true);
		logger.set(null, null);
	}
}
