/*
 * These tests drive the launcher's login screens end to end against the in-process `Backend`
 * reached through `backend()`, using the shared steps (`launch`, `find`, `click`, `waitFor`,
 * `content`, `signIn`). Each test seeds the backend first, then works the screens by clicking
 * found views. It ends by checking which presenter is current in the activity's group, what dialog
 * shows, or what the backend stored. `backToLauncher` holds the common ending of the logout and
 * expired-session tests.
 */
package ixtanix.me.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ixtanix.me.testing.Steps.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.utils.Logger;
import com.sromku.simple.fb.SessionManager;

import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Screenshots;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.LoginActivity;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.login.restore.PresenterForgotPassword;
import ixtanix.me.ui.login.signin.PresenterSignIn;
import ixtanix.me.ui.login.signup.PresenterSignUp;
import ixtanix.me.ui.login.welcome.PresenterWelcome;
import ixtanix.me.view.common.ProgressLayout;
import ixtanix.stub.server.Backend;

/** Sign-up, sign-in, password reset, Facebook login, stored session and logout, from the launcher screen. */
public class LoginFlowTest extends AppTest {

	/**
	 * Finds the text field by id and replaces its text, returning the field so a caller can read
	 * its error afterwards.
	 */
	static EditText field(LoginActivity a, int id, String text) {
		EditText e = find(a, id);
		e.setText(text);
		return e;
	}

	/**
	 * Waits until the content activity has asked for another activity, then checks that it is
	 * `LoginActivity` and that content is finishing.
	 */
	static void backToLauncher(ContentActivity c) {
		waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
		// `getNextStartedActivity` consumes the recorded intent, unlike the peek used while
		// waiting.
		assertEquals(LoginActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		assertTrue(c.isFinishing());
		// A new launcher must stay on the welcome presenter and start nothing itself, which shows
		// that no stored session survived to send it on to content.
		LoginActivity again = launch();
		assertTrue(again.getCurrentGroup().getCurrent() instanceof PresenterWelcome);
		assertNull(shadowOf(again).peekNextStartedActivity());
	}

	@Test
	public void signUpWithPhotoLandsInContent() throws Exception {
		LoginActivity a = launch();
		click(find(a, R.id.btn_sign_up));
		assertTrue(a.getCurrentGroup().getCurrent() instanceof PresenterSignUp);
		touchEmail(a);
		field(a, R.id.et_email, "mia@mail.example.co.uk");
		field(a, R.id.et_name, "mia");
		field(a, R.id.et_password, "secret1");
		click(find(a, R.id.btn_female));

		// The avatar opens a source dialog, and its gallery row starts a pick intent; the test
		// answers that intent with a 40×40 red PNG written to the cache directory.
		click(find(a, R.id.iv_avatar));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery_container));
		Intent pick = shadowOf(a).getNextStartedActivity();
		File photo = new File(a.getCacheDir(), "pick.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// Signing up before the photo cache manager finishes could race the upload that the later
		// check for a non-null `mia.avatar` depends on.
		waitFor(() -> !a.getCurrentGroup().getPhotoCacheManager().isProcessing());

		click(find(a, R.id.btn_sign_up));
		content(a);
		Backend.User mia = backend().userByLogin("mia");
		assertEquals("mia@mail.example.co.uk", mia.email);
		assertEquals("f", mia.gender);
		assertNotNull(mia.avatar);
	}

	@Test
	public void signInChecksFieldsAndShowsServerRefusal() throws Exception {
		backend().createUser("anna", "anna@mail.com", "secret1", "f");
		LoginActivity a = signInScreen();
		ProgressLayout progress = find(a, R.id.pl_sign_in);

		// Both values fail the screen's own checks: each field gets an error, no progress shows
		// and no alert opens, so nothing was sent.
		submit(a, " ", "short");
		assertNotNull(((EditText) find(a, R.id.et_email)).getError());
		assertNotNull(((EditText) find(a, R.id.et_password)).getError());
		assertFalse(progress.isInProgress());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A well-formed but wrong password passes local checks, so progress starts at once; the
		// server's refusal then shows as an alert with `Backend.WRONG_CREDENTIALS` word for word,
		// progress stops and the activity stays open.
		submit(a, "anna@mail.com", "wrong-password");
		assertTrue(progress.isInProgress());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(Backend.WRONG_CREDENTIALS, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(progress.isInProgress());
		assertFalse(a.isFinishing());

		// Only the password is replaced; the email field keeps the address typed before.
		field(a, R.id.et_password, "secret1");
		Screenshots.save(a, "sign_in_filled");
		click(find(a, R.id.btn_sign_in));
		ContentActivity c = content(a).get();
		pass(600);
		Screenshots.save(c, "content_after_sign_in");
	}

	@Test
	public void restorePasswordMailsTheUser() {
		backend().createUser("anna", "anna@mail.com", "secret1", "f");
		LoginActivity a = signInScreen();
		click(find(a, R.id.tv_forgotPassword));
		assertTrue(a.getCurrentGroup().getCurrent() instanceof PresenterForgotPassword);
		// An address unknown to the backend gets an error alert and leaves the user on the
		// forgot-password screen.
		field(a, R.id.et_email, "nobody@mail.com");
		click(find(a, R.id.btn_reset));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(a.getString(R.string.restore_error_email_not_exists),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(a.getCurrentGroup().getCurrent() instanceof PresenterForgotPassword);

		field(a, R.id.et_email, "anna@mail.com");
		click(find(a, R.id.btn_reset));
		// Success returns to sign-in with an alert on top. The outbox holds exactly one mail, to
		// the known address, so the failed attempt sent nothing.
		waitFor(() -> a.getCurrentGroup().getCurrent() instanceof PresenterSignIn);
		assertEquals(a.getString(R.string.password_restore_success),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, backend().outbox().size());
		assertEquals("anna@mail.com", backend().outbox().get(0).to);
	}

	@Test
	public void facebookLoginLandsInContent() {
		// Sets the person the Facebook session reports; the backend then holds a user under that
		// name with the same `fbuid`.
		SessionManager.setSignInPerson("300003", "Fay");
		LoginActivity a = launch();
		click(find(a, R.id.btn_sign_in));
		click(find(a, R.id.rl_fb_login));
		content(a);
		assertEquals("300003", backend().userByLogin("Fay").fbuid);
	}

	@Test
	public void storedSessionOpensContentUntilLogout() {
		backend().createUser("anna", "anna@mail.com", "secret1", "f");
		// Ends the first content activity's whole lifecycle, so only what was stored remains for
		// the next start.
		signIn("anna@mail.com", "secret1", 0).pause().stop().destroy();

		// The next start is a new process: the app builds its graph again and reads what was stored.
		ReflectionHelpers.setStaticField(Logger.class, "logger", null);
		RuntimeEnvironment.getApplication().onCreate();
		// With a stored session, the launcher goes straight on to content without any sign-in
		// steps.
		ContentActivity c = content(launch()).get();
		openMenu(c, MenuItem.SETTINGS);
		click(c.findViewById(R.id.tv_logout));
		// Logout asks for confirmation; only the positive button goes on to leave the content
		// activity.
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		backToLauncher(c);
	}

	/** The drawer's rows and its lock wait for the last row to flip in, so no tap starts a hide while flips are pending. */
	@Test
	public void menuRowsTakeTapsOnceTheLastHasFlippedIn() {
		backend().createUser("anna", "anna@mail.com", "secret1", "f");
		ContentActivity c = signIn("anna@mail.com", "secret1", 0).get();
		DrawerLayout drawer = c.findViewById(R.id.drawer_layout);
		ViewGroup rows = c.findViewById(R.id.left_drawer);
		List<Object> midway = new ArrayList<>();
		// Looks at the menu 50 ms after its last row went in: the first row has flipped in, the last not yet.
		rows.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View last) {
				// Rows before the last are ignored; the check is scheduled once, when the
				// container holds one row per `MenuItem` value.
				if (rows.getChildCount() < MenuItem.values().length) return;
				// The list is filled in this order: first row visibility, last row visibility,
				// first row enabled, drawer lock mode. The assertion below compares against that
				// same order.
				new Handler(Looper.getMainLooper()).postDelayed(() -> Collections.addAll(midway, rows.getChildAt(0).getVisibility(),
						last.getVisibility(), rows.getChildAt(0).isEnabled(), drawer.getDrawerLockMode(Gravity.LEFT)), 50);
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
		toolbarButton(c);
		// Midway, the rows refuse taps and the drawer is locked open.
		assertEquals(Arrays.asList(View.VISIBLE, View.GONE, false, DrawerLayout.LOCK_MODE_LOCKED_OPEN), midway);
		// Once `toolbarButton` returns, the flips are over: rows take taps again and the drawer is
		// unlocked.
		assertTrue(rows.getChildAt(0).isEnabled());
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
	}

	@Test
	public void expiredTokenGoesBackToLauncher() {
		backend().createUser("anna", "anna@mail.com", "secret1", "f");
		ContentActivity c = signIn("anna@mail.com", "secret1", 0).get();
		// After the user's sessions expire, the next server call made by opening the timeline
		// sends the app back to the launcher.
		backend().expireSessions(backend().userByLogin("anna").id);
		openMenu(c, MenuItem.TIME_LINE);
		backToLauncher(c);
	}
}
