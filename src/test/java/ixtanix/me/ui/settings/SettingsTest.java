/*
 * Exercises the settings screens: editing the profile's name, email, photo and password, linking
 * Facebook and following a Facebook friend, sending feedback, and opening help, terms, privacy and
 * weather. openSettings creates a user, signs in and opens Settings from the drawer; it also
 * stores the activity controller in the static content field. Each test then opens a row with
 * open, drives the views and dialogs through Robolectric shadows, and checks the results against
 * the stub backend.
 */
package ixtanix.me.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ixtanix.me.testing.Steps.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.ixtanix.me.R;
import com.sromku.simple.fb.SessionManager;

import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Screenshots;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.LoginActivity;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.settings.main.PresenterEditProfile;
import ixtanix.me.ui.settings.main.PresenterHelp;
import ixtanix.me.ui.settings.main.PresenterSettings;
import ixtanix.me.ui.settings.main.PresenterWeather;
import ixtanix.stub.server.Backend;

public class SettingsTest extends AppTest {
	/**
	 * Holds the controller of the most recent sign-in. The Facebook test uses it to destroy bob's
	 * activity before the next sign-in replaces it.
	 */
	static ActivityController<ContentActivity> content;

	/** Signs a new user in and opens SETTINGS from the drawer menu. */
	static ContentActivity openSettings(String login) {
		backend().createUser(login, login + "@x.io", "secret1", "f");
		content = signIn(login + "@x.io", "secret1", 0);
		ContentActivity a = content.get();
		openMenu(a, MenuItem.SETTINGS);
		assertTrue(a.getCurrentGroup().getCurrent() instanceof PresenterSettings);
		return a;
	}

	/**
	 * Clicks the row with the given id, then advances frames so that the screen it opens is laid
	 * out before the caller looks up its views.
	 */
	static void open(Activity a, int row) {
		click(a.findViewById(row), 300);
		frames(a, 600);
	}

	/**
	 * Renders the view into a new ARGB bitmap and reads its middle pixel; a 64 by 64 view reads
	 * pixel (32, 32). A view that has not been laid out has a width of 0, and the bitmap cannot be
	 * created.
	 */
	static int centerColor(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
	}

	@Test
	public void editProfileSavesNameEmailAndPhoto() throws Exception {
		ContentActivity a = openSettings("anna");
		Screenshots.save(a, "settings");
		open(a, R.id.tv_settings_edit_profile);
		EditText name = a.findViewById(R.id.et_login), email = a.findViewById(R.id.et_email);
		assertEquals("anna", name.getText().toString());
		assertEquals("anna@x.io", email.getText().toString());

		click(a.findViewById(R.id.iv_avatar), 300);
		// The gallery entry of the photo dialog starts an activity for result, which the test
		// answers below instead of picking a real image.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery_container), 300);
		// The picked photo is a solid blue 64 by 64 PNG written to the cache directory, so the
		// saved avatar can later be recognised by its colour.
		File photo = new File(a.getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The result's data Uri points at that file, as a gallery pick would.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		waitFor(() -> a.findViewById(R.id.action_save) != null);
		name.setText("anna2");
		email.setText("anna2@x.io");
		frames(a, 300);
		Screenshots.save(a, "edit_profile");
		click(a.findViewById(R.id.action_save), 300);
		waitFor(() -> a.getCurrentGroup().getCurrent() instanceof PresenterSettings);

		// The user is now found under the new login, with the new email and an avatar stored.
		Backend.User saved = backend().userByLogin("anna2");
		assertEquals("anna2@x.io", saved.email);
		assertNotNull(saved.avatar);
		open(a, R.id.tv_settings_edit_profile);
		assertEquals("anna2", ((EditText) a.findViewById(R.id.et_login)).getText().toString());
		View avatar = a.findViewById(R.id.iv_avatar);
		// Frames are advanced on each check until the avatar's centre is strongly blue and barely
		// red, which means the uploaded picture is drawn rather than a placeholder.
		waitFor(() -> {
			frames(a, 32);
			int c = centerColor(avatar);
			return Color.blue(c) > 200 && Color.red(c) < 60;
		});
		Screenshots.save(a, "edit_profile_saved");
	}

	@Test
	public void aNewPasswordNeedsTheCurrentOneAndTheSameConfirmation() {
		ContentActivity a = openSettings("anna");
		open(a, R.id.tv_settings_edit_profile);
		EditText current = a.findViewById(R.id.et_old_password), confirm = a.findViewById(R.id.et_password_confirm);
		current.setText("wrong12");
		((EditText) a.findViewById(R.id.et_new_password)).setText("secret2");
		confirm.setText("secret3");
		click(a.findViewById(R.id.action_save), 300);
		// A confirmation that differs from the new password is flagged on the confirmation field
		// itself.
		assertEquals(a.getString(R.string.error_password_not_match), confirm.getError().toString());

		confirm.setText("secret2");
		click(a.findViewById(R.id.action_save), 300);
		// Once the passwords match, a wrong current password is rejected in an alert, and the
		// screen stays on edit profile.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(a.getString(R.string.error_wrong_password),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(a.getCurrentGroup().getCurrent() instanceof PresenterEditProfile);

		current.setText("secret1");
		click(a.findViewById(R.id.action_save), 300);
		waitFor(() -> a.getCurrentGroup().getCurrent() instanceof PresenterSettings);
	}

	@Test
	public void facebookFriendsAreFoundAndFollowed() throws Exception {
		// Bob links his Facebook account and logs out.
		ContentActivity bob = openSettings("bob");
		// Sets the Facebook id and name that the next Facebook sign-in reports.
		SessionManager.setSignInPerson("200", "Bob");
		open(bob, R.id.tv_invite_friends_profile);
		click(bob.findViewById(R.id.btn_sign_in_facebook), 300);
		waitFor(() -> bob.findViewById(R.id.bt_invite).getVisibility() == View.VISIBLE);
		// Linking stores bob's Facebook id on his backend user.
		assertEquals("200", backend().userByLogin("bob").fbuid);
		toolbarButton(bob);
		click(bob.findViewById(R.id.tv_logout), 300);
		// Logging out asks for confirmation, and the positive button goes on to the login screen.
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE), 300);
		waitFor(() -> shadowOf(bob).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(bob).getNextStartedActivity().getComponent().getClassName());
		// Bob's activity is torn down before openSettings signs anna in with a new controller.
		content.pause().stop().destroy();

		// Anna links hers, finds Bob among her Facebook friends and follows him.
		ContentActivity a = openSettings("anna");
		SessionManager.setSignInPerson("100", "Anna");
		open(a, R.id.tv_invite_friends_profile);
		click(a.findViewById(R.id.btn_sign_in_facebook), 300);
		waitFor(() -> a.findViewById(R.id.tv_username) != null);
		frames(a, 600);
		assertEquals("bob", ((TextView) a.findViewById(R.id.tv_username)).getText().toString());
		Screenshots.save(a, "facebook_friends");
		click(a.findViewById(R.id.iv_star), 300);
		waitFor(() -> backend().follows(backend().userByLogin("anna").id, backend().userByLogin("bob").id));
		// After the follow, the star view shows the unfollow label.
		assertEquals(a.getString(R.string.unfollow_button), ((TextView) a.findViewById(R.id.iv_star)).getText().toString());
	}

	@Test
	public void contactUsSendsFeedbackButNoEmptyMessage() {
		ContentActivity a = openSettings("anna");
		open(a, R.id.tv_settings_contact_us);
		EditText message = a.findViewById(R.id.et_contact_us);
		View send = a.findViewById(R.id.btn_send);
		// A message made only of whitespace keeps the send button disabled.
		message.setText("  \n ");
		assertFalse(send.isEnabled());
		message.setText("Please add a rain mode");
		click(send, 300);
		waitFor(() -> a.getCurrentGroup().getCurrent() instanceof PresenterSettings);
		assertEquals(1, backend().feedback().size());
		assertEquals("Please add a rain mode", backend().feedback().get(0).text);
		assertEquals(a.getString(R.string.feedback_message_sent),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void helpTermsPrivacyAndWeatherOpen() throws Exception {
		ContentActivity a = openSettings("anna");
		open(a, R.id.tv_settings_help);
		assertTrue(a.getCurrentGroup().getCurrent() instanceof PresenterHelp);
		assertEquals("Help", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
		toolbarButton(a);
		open(a, R.id.tv_settings_terms_of_service);
		// Each row holds the view id as a string, the asset path and the expected title, so one
		// String array can carry all three; the id is parsed back below.
		String[][] texts = {{"" + R.id.tv_terms_of_service, "html/terms_of_service.html", "Terms of service"},
				{"" + R.id.tv_privacy_policy, "html/privacy_policy.html", "Privacy policy"}};
		for (String[] text : texts) {
			open(a, Integer.parseInt(text[0]));
			WebView page = a.findViewById(R.id.wv_text);
			// The WebView loads the page from the app's assets.
			assertEquals("file:///android_asset/" + text[1], shadowOf(page).getLastLoadedUrl());
			assertEquals(text[2], ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
			// The asset's own heading must equal the toolbar title.
			try (InputStream in = a.getAssets().open(text[1])) {
				assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + text[2] + "</h2>"));
			}
			// Returns to the terms list before the next row is opened.
			toolbarButton(a);
		}
		open(a, R.id.tv_weather);
		assertTrue(a.getCurrentGroup().getCurrent() instanceof PresenterWeather);
		assertEquals("Weather", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
	}
}
