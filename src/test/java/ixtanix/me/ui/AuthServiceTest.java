package ixtanix.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import com.facebook.Session;
import com.ixtanix.me.domain.entity.common.Gender;
import com.sromku.simple.fb.SessionManager;

import ixtanix.me.core.auth.AuthService;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.auth.impl.IxtanixCredentials;
import ixtanix.me.core.auth.impl.SignUpCredentials;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.network.RequestListener;
import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Steps;
import ixtanix.stub.server.Backend;

/** The app's own AuthService and FacebookManager, as the graph injects them into the launcher. */
public class AuthServiceTest extends AppTest {

	/**
	 * Records the outcome of one request; done is the only flag await checks, so a listener must
	 * not be shared between calls.
	 */
	static final class Result extends RequestListener<UserSession> {
		UserSession session;
		ServerError error;
		boolean done, progress;

		@Override
		public void onSuccess(UserSession data) {
			session = data;
			done = true;
		}

		@Override
		public void onServerError(ServerError e) {
			// A server error is only stored here: await still waits until onFail or onSuccess has
			// set done.
			error = e;
		}

		@Override
		protected void onFail(boolean canceled) {
			done = true;
		}

		@Override
		public void intermediateResult(Object result) {
			progress = true;
		}
	}

	/** The Facebook stand-in's session is static: each test starts and leaves no one signed in to Facebook. */
	@Before
	@After
	public void noFacebookSession() {
		Session.setActiveSession(null);
	}

	/**
	 * Polls done between runs of the main looper, where the answers arrive, and fails after
	 * AppTest's ten-second limit.
	 */
	static Result await(Result result) {
		waitFor(() -> result.done);
		return result;
	}

	@Test
	public void registerThenSignIn() throws Exception {
		LoginActivity launcher = Steps.launch();
		AuthService auth = launcher.authService;
		// The photo is a blank 8x8 PNG in the app's cache directory; only its path goes into the
		// credentials.
		File photo = new File(launcher.getCacheDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		Result up = new Result();
		// The e-mail is given in mixed case; the backend is expected to hold it lower-cased.
		auth.register(new SignUpCredentials("bob", "secret1", Gender.m, "Bob@Mail.com", photo.getPath()), up);
		UserSession first = await(up).session;
		Backend.User bob = backend().userByLogin("bob");
		assertEquals(bob.id, first.getUserId());
		assertTrue(first.firstSignUp());
		assertEquals("bob@mail.com", bob.email);
		assertEquals("m", bob.gender);
		assertNotNull(bob.avatar);

		Result taken = new Result();
		// Only the login matches the first registration; password, gender and e-mail all differ,
		// and no photo is sent.
		auth.register(new SignUpCredentials("bob", "secret2", Gender.f, "other@mail.com", null), taken);
		assertNull(await(taken).session);
		assertEquals(3, taken.error.code);

		Result signIn = new Result();
		// The e-mail's case differs again, yet it must reach the same user; the new session must
		// carry a token of its own.
		auth.login(new IxtanixCredentials("BOB@mail.com", "secret1"), signIn);
		UserSession in = await(signIn).session;
		assertEquals(bob.id, in.getUserId());
		assertTrue(in.firstSignIn());
		assertNotEquals(first.getSessionToken(), in.getSessionToken());
		assertTrue(auth.hasActiveSession());
	}

	@Test
	public void facebookLoginOpensSession() {
		LoginActivity launcher = Steps.launch();
		SessionManager.setSignInPerson("400004", "Finn");
		Result result = new Result();
		launcher.authService.facebookLogin(launcher.getFacebookManager(), result);
		await(result);
		assertTrue(result.progress);
		assertEquals(backend().userByLogin("Finn").id, result.session.getUserId());
		assertEquals("400004", backend().userByLogin("Finn").fbuid);
		assertTrue(launcher.authService.hasActiveSession());
	}
}
