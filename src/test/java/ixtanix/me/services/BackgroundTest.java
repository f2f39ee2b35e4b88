/*
 * Runs the app's background work end to end under Robolectric. Each test seeds users, garments and
 * looks through backend(), signs in or relaunches with the shared steps, and then checks what the
 * app did: synced data in local storage, an update offer, network state in the session, migrated
 * preferences and analytics hits. Helpers here read the installed version code, make a user, and
 * build garment tags and image bytes. The connectivity and analytics helpers feed or read platform
 * state that the shadows expose.
 */
package ixtanix.me.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ixtanix.me.testing.Steps.*;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.providers.EntitiesStorage;
import com.ixtanix.me.domain.utils.Logger;

import ixtanix.me.App;
import ixtanix.me.api.network.NetworkStateReceiver;
import ixtanix.me.core.auth.CommonUserData;
import ixtanix.me.testing.AppTest;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.utils.UpdateAppDialog;

/** What runs by itself: session sync, the scheduled update check, network state, stores, migration, analytics. */
public class BackgroundTest extends AppTest {

	/**
	 * Read from the package manager so the tests follow whatever version the build sets; a failed
	 * lookup fails the test.
	 */
	private static int installedVersion() {
		try {
			Application app = RuntimeEnvironment.getApplication();
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static String newUser(String login) {
		// The email is built from the login, matching what signIn is given later.
		backend().createUser(login, login + "@x.io", "secret1", "f");
		return backend().userByLogin(login).id;
	}

	/** Garment tags as the app sends them. */
	static String tags(String bodypart, String color) {
		// Both values go into the JSON unescaped, so they must hold no quote or backslash.
		return "{\"bodypart\":\"" + bodypart + "\",\"colors\":[\"" + color + "\"],\"colors_combination_type\":\"\","
				+ "\"metadata\":{\"colors_locations\":[\"{158.0, 158.0}\"]},\"details\":{}}";
	}

	static byte[] png() {
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 has no effect; the 8×8 image gives each garment
		// and look real image bytes.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void sessionStartSyncsGarmentsAndLooksIntoTheLocalDatabase() {
		String id = newUser("anna");
		String shirt = backend().addGarment(id, tags("body.t-shirt.short", "#3366CC"), png(), false).id;
		String jeans = backend().addGarment(id, tags("legs.jeans", "#CC3333"), png(), false).id;
		// One look is built from both garments, so the synced look must reference two garments.
		backend().addLook(id, Arrays.asList(shirt, jeans), png(), true);

		EntitiesStorage local = signIn("anna@x.io", "secret1", 0).get().getSessionContext().getUserDataManager();
		// Cleared first so the counts below come from what the sync stored, not from objects left
		// in memory.
		local.clearCache();
		assertEquals(2, local.getGarmentsForWardrobe().size());
		assertEquals(1, local.getLooksForWardrobe().size());
		assertEquals(2, local.getLooksForWardrobe().get(0).garments().size());
	}

	@Test
	public void newerAppVersionOnTheServerOffersTheUpdate() {
		newUser("anna");
		// One above the installed code, the smallest step that makes the server's version newer.
		backend().setLatestAppVersion(installedVersion() + 1, "next");
		ContentActivity a = signIn("anna@x.io", "secret1", 0).get();
		until(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_update), 300);
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The update button opens a view intent whose address ends in the app's package id.
		assertTrue(store.getData().toString().endsWith("id=com.ixtanix.me"));
	}

	@Test
	public void networkStateReachesTheSessionWhileContentLives() {
		Application app = RuntimeEnvironment.getApplication();
		int before = networkReceivers(app);
		newUser("anna");
		ActivityController<ContentActivity> content = signIn("anna@x.io", "secret1", 0);
		ContentActivity a = content.get();
		// Signing in registers exactly one more network receiver, and tearing the activity down
		// removes it again.
		assertEquals(before + 1, networkReceivers(app));

		setConnected(app, false);
		assertTrue(a.getSessionContext().isNoNetwork());
		setConnected(app, true);
		assertFalse(a.getSessionContext().isNoNetwork());

		content.pause().stop().destroy();
		assertEquals(before, networkReceivers(app));
	}

	private static int networkReceivers(Application app) {
		int n = 0;
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			if (w.broadcastReceiver instanceof NetworkStateReceiver) n++;
		}
		return n;
	}

	private static void setConnected(Application app, boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Running the main looper delivers the broadcast, so the session has the new state before
		// the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A version that kept the session in the common preferences is updated: the user stays signed in. */
	@Test
	public void upgradeFromAnOldVersionKeepsTheSignedInUser() {
		String token = backend().createUser("anna", "anna@x.io", "secret1", "f");
		App app = (App) RuntimeEnvironment.getApplication();
		SharedPreferences old = app.getSharedPreferences("common_user_data", Context.MODE_PRIVATE);
		old.edit().clear().putString("token", token).putString("user_id", backend().userByLogin("anna").id)
				.putString(CommonUserData.KEY_USER_LOGIN, "anna").putString(CommonUserData.KEY_USER_GENDER, "f").commit();
		// The updated app starts in the same process state: a new graph over the stored data.
		ReflectionHelpers.setStaticField(Logger.class, "logger", null);
		// onCreate runs over the old preferences, so the session moves out of them here.
		app.onCreate();

		// Afterwards the common preferences no longer hold the token, and they hold the installed
		// version code as text.
		assertNull(old.getString("token", null));
		assertEquals(String.valueOf(installedVersion()), old.getString("app_version_code", null));
		ContentActivity a = content(launch()).get();
		assertEquals("anna", a.getUserInfo().getLogin());
	}

	/** Google Analytics is a process singleton; instrumented, it starts anew with each test's app, as in a new process. */
	@Test
	@Config(instrumentedPackages = {"ixtanix.me.core.config.impl", "butterknife.internal", "com.google.android.gms.analytics"})
	public void analyticsEventsReachFlurryAndGoogleAnalytics() {
		newUser("anna");
		ContentActivity a = signIn("anna@x.io", "secret1", 0).get();
		boolean flurry = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			// Flurry writes to the log under its own tag; one entry that starts with the event is
			// enough.
			flurry |= item.msg.startsWith("event Login: email");
		}
		assertTrue(flurry);
		// Google Analytics keeps each hit in its local store until it dispatches them.
		until(() -> gaHits(a).contains("&ea=Login: email"));
		assertTrue(gaHits(a).contains("cd=Login&"));
		// An event hit needs its category too: the label before the colon.
		boolean categorized = false;
		for (String hit : gaHits(a).split("\n")) {
			// Both parts must sit in the same hit; \b keeps ec=LoginX from matching, while
			// ec=Login followed by & still does.
			categorized |= hit.contains("&ea=Login: email") && hit.matches(".*\\bec=Login\\b.*");
		}
		assertTrue(categorized);
	}

	private static String gaHits(Context context) {
		StringBuilder hits = new StringBuilder();
		// Before the library has created its store there are no hits, and the empty text lets
		// until keep polling.
		if (!context.getDatabasePath("google_analytics_v4.db").exists()) return "";
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("google_analytics_v4.db").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		// Each stored hit is URL-encoded, so decoding turns Login%3A+email into Login: email; the
		// newline lets callers split by hit.
		try (Cursor c = db.rawQuery("SELECT hit_string FROM hits2", null)) {
			while (c.moveToNext()) hits.append(URLDecoder.decode(c.getString(0), StandardCharsets.UTF_8)).append('\n');
		} finally {
			// The try closes the cursor first, then finally closes the database, even when the
			// query fails.
			db.close();
		}
		return hits.toString();
	}
}
