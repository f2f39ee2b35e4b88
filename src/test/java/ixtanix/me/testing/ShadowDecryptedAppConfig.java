package ixtanix.me.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ixtanix.me.core.config.impl.DecryptedAppConfig;
import ixtanix.stub.server.StubServer;

/**
 * Test-side shadow: the product keeps its encrypted config; tests and the start run answer the endpoint with the
 * loopback URL of the server replacement they started, and plain words for the three keys. The server starts when
 * the app's graph first reads the endpoint, before the test body runs; AppTest stops it after each test.
 */
@Implements(DecryptedAppConfig.class)
public class ShadowDecryptedAppConfig {
	static StubServer server;

	@Implementation
	protected String endpoint() throws java.io.IOException {
		if (server == null) {
			server = StubServer.start();
		}
		return server.baseUrl();
	}

	@Implementation
	protected String facebookKey() {
		return "facebook-key";
	}

	@Implementation
	protected String flurryKey() {
		return "flurry-key";
	}

	@Implementation
	protected String googleAnalyticsTrackerKey() {
		return "tracker-key";
	}
}
