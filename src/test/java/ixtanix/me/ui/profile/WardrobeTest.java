/*
 * These tests drive the wardrobe on a 360×720 dp screen. Each one seeds the backend with users,
 * garments and looks, signs in, and then works views directly with `performClick` followed by
 * `settle` or `until`. The field `a` holds the activity of the running test, and it is read by
 * `current`, `menu`, `garmentsTab`, `garmentView` and `answerPhoto`, so a test sets it before
 * calling them. Views are located by a depth-first search over the view tree. Results are checked
 * three ways: pixels with a small per-channel tolerance, the backend's stored tags, and the local
 * database of the session.
 */
package ixtanix.me.ui.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import static ixtanix.me.testing.Steps.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;

import ixtanix.me.App;
import ixtanix.me.model.entity.garment.Section;
import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Screenshots;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.profile.garment.colorpicker.PresenterColorPicker;
import ixtanix.me.ui.profile.garment.edit.PresenterEditGarment;
import ixtanix.me.ui.profile.garment.section.PresenterDavinchiMan;
import ixtanix.me.ui.profile.garment.view.PresenterMyGarment;
import ixtanix.me.ui.profile.garment.view.PresenterUserGarment;
import ixtanix.me.ui.profile.main.ExpandableSectionsRecyclerView;
import ixtanix.me.ui.profile.main.LooksGridView;
import ixtanix.me.ui.profile.main.PresenterCurrentUserProfile;
import ixtanix.me.ui.profile.main.PresenterUserProfile;
import ixtanix.me.view.GarmentView;
import ixtanix.me.view.lookview.LookViewImages;
import ixtanix.me.view.picker.ColorPicker;
import ixtanix.stub.server.Backend;

/** The WARDROBE group from sign-in: own wardrobe, adding, viewing, editing and deleting garments. */
@Config(qualifiers = "w360dp-h720dp")
public class WardrobeTest extends AppTest {
	/**
	 * These are ARGB colours with full alpha. Tests use them both to make one-colour photos with
	 * `png` and to recognise those photos on screen through `near`.
	 */
	static final int BLUE = 0xFF3366CC, RED = 0xFFCC3333, GREEN = 0xFF33CC33;
	/**
	 * `TSHIRT` carries a collar detail and `JEANS` has empty details. The later view test expects
	 * "Collar: Round" from `TSHIRT`'s details.
	 */
	static final String TSHIRT = tags("body.t-shirt.short", "#3366CC", "\"collar\":\"round\""), JEANS = tags("legs.jeans", "#CC3333", "");

	/** Tags as the app sends them. */
	static String tags(String bodypart, String color, String details) {
		// Pieces are joined without escaping, so `details` is inserted as raw JSON members. For
		// example, `tags("legs.jeans", "#CC3333", "")` ends in `"details":{}}`.
		return "{\"bodypart\":\"" + bodypart + "\",\"colors\":[\"" + color + "\"],\"colors_combination_type\":\"\","
				+ "\"metadata\":{\"colors_locations\":[\"{158.0, 158.0}\"]},\"details\":{" + details + "}}";
	}

	/**
	 * This is null until a test assigns it from `signIn`; the helpers that read it would throw
	 * before that.
	 */
	ContentActivity a;

	Object current() {
		return a.getCurrentGroup().getCurrent();
	}

	void menu(int id) {
		// `performIdentifierAction` returns false when no item has that id, so the assertion also
		// fails when Save is not yet shown.
		assertTrue(a.getToolbarHolder().getToolbar().getMenu().performIdentifierAction(id, 0));
		settle();
	}

	/** Clicks the clickable view that shows the text. */
	static void clickText(View root, String text) {
		// Walks up from the matching text view to the nearest ancestor with a click listener,
		// since rows often handle the click on a parent. If `withText` finds nothing, the loop
		// throws on null.
		View v = withText(root, text);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
		settle();
	}

	/**
	 * The search is pre-order: the view itself, then each child in index order, recursing. It
	 * returns the first match or null, and hidden views count as well.
	 */
	static View first(View v, Predicate<View> test) {
		if (test.test(v)) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View c = first(((ViewGroup) v).getChildAt(i), test);
			if (c != null) return c;
		}
		return null;
	}

	static <T extends View> T first(View v, Class<T> type) {
		// `Class.cast` passes null through, so a missing view comes back as null rather than
		// throwing.
		return type.cast(first(v, type::isInstance));
	}

	static View withText(View v, String text) {
		// Matching ignores case, so `"round"` finds a label shown as "Round".
		return first(v, c -> c instanceof TextView && text.equalsIgnoreCase(((TextView) c).getText().toString()));
	}

	/** The image's centre has the colour (photos come back as JPEG, so within a few steps). */
	static boolean shows(ImageView v, int color) {
		// A placeholder or an image still loading has no `BitmapDrawable`; returning false lets
		// `until` keep waiting.
		if (!(v.getDrawable() instanceof BitmapDrawable)) return false;
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		return near(b.getPixel(b.getWidth() / 2, b.getHeight() / 2), color);
	}

	static boolean near(int c, int color) {
		// Compares the four bytes in turn (blue, green, red, alpha) and allows at most 8 apart in
		// each. For example, 0xFF3266CC against `BLUE` 0xFF3366CC differs only in red, 0x32
		// against 0x33, by 1, so it is near.
		for (int shift = 0; shift < 32; shift += 8) {
			if (Math.abs((c >> shift & 0xFF) - (color >> shift & 0xFF)) > 8) return false;
		}
		return true;
	}

	/** The garments tab of the profile on screen, once its garments are in. */
	ExpandableSectionsRecyclerView garmentsTab() {
		View pager = find(a, R.id.pager_profile);
		// Waits until the pager holds the garments recycler and its adapter is set, then searches
		// again for the caller.
		until(() -> first(pager, ExpandableSectionsRecyclerView.class) != null
				&& first(pager, ExpandableSectionsRecyclerView.class).getAdapter() != null);
		return first(pager, ExpandableSectionsRecyclerView.class);
	}

	/** The garment of the user's local database that the server knows under this id. */
	static Garment local(String serverId) {
		// Scans the session's wardrobe garments linearly; null when none has that server id, which
		// is how deletion is checked later.
		for (Garment g : App.getSessionContext().getUserDataManager().getGarmentsForWardrobe()) {
			if (serverId.equals(g.serverId())) return g;
		}
		return null;
	}

	List<String> sections() {
		List<String> out = new ArrayList<>();
		// Each section becomes name and count, for example "T-shirts:1".
		for (Section s : garmentsTab().getSections()) out.add(s.name + ":" + s.size());
		return out;
	}

	/**
	 * Counts only the `GarmentView` children currently laid out, in child order and skipping other
	 * children. An index past those on screen throws.
	 */
	GarmentView garmentView(int index) {
		List<GarmentView> views = new ArrayList<>();
		RecyclerView tab = garmentsTab();
		for (int i = 0; i < tab.getChildCount(); i++) {
			if (tab.getChildAt(i) instanceof GarmentView) views.add((GarmentView) tab.getChildAt(i));
		}
		return views.get(index);
	}

	/** Answers the photo request the app started with a picture of one colour, by camera or gallery. */
	void answerPhoto(boolean camera, byte[] photo) throws IOException {
		// The latest dialog is the source chooser. For the camera, the photo goes to the
		// `EXTRA_OUTPUT` path the app chose and the result intent is empty. For the gallery, the
		// file is written to the cache directory and its Uri is returned as the data.
		ShadowDialog.getLatestDialog().findViewById(camera ? R.id.ll_photo_container : R.id.ll_gallery_container).performClick();
		settle();
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		File file = camera ? new File(((Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
				: new File(a.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(photo);
		}
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, camera ? new Intent() : new Intent().setData(Uri.fromFile(file)));
		// Save shows once the picker has taken the photo's centre colour.
		until(() -> current() instanceof PresenterColorPicker
				&& a.getToolbarHolder().getToolbar().getMenu().findItem(R.id.action_save) != null);
	}

	@Test
	public void ownWardrobeShowsGarmentsBySectionAndLooks() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		String id = backend().userByLogin("anna").id;
		// The last argument is false for both of these garments; the other user's test shows only
		// the garment added with true.
		String shirt = backend().addGarment(id, TSHIRT, png(BLUE), false).id;
		String jeans = backend().addGarment(id, JEANS, png(RED), false).id;
		backend().addLook(id, Arrays.asList(shirt, jeans), png(GREEN), true);
		a = signIn("anna@x.io", "secret1", 2000).get();

		assertTrue(current() instanceof PresenterCurrentUserProfile);
		// Sections come in the order T-shirts, then Jeans, each holding one garment.
		assertEquals(Arrays.asList("T-shirts:1", "Jeans:1"), sections());
		until(() -> shows(garmentView(0), BLUE) && shows(garmentView(1), RED));
		Screenshots.save(a, "wardrobe");

		((ViewPager) find(a, R.id.pager_profile)).setCurrentItem(1);
		View looks = find(a, R.id.pager_profile);
		until(() -> first(looks, LooksGridView.class).getAdapter() != null
				&& shows(first(first(looks, LooksGridView.class), ImageView.class), GREEN));
	}

	/** A look without a photo is drawn from its garments' pictures; one that can't be read leaves the others showing. */
	@Test
	public void lookDrawnFromGarmentsShowsThemThoughOnePictureIsUnreadable() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		String id = backend().userByLogin("anna").id;
		String shirt = backend().addGarment(id, TSHIRT, png(BLUE), false).id;
		// These bytes are no image, so this garment's picture cannot be read. The look gets no
		// photo of its own and is drawn from its garments.
		String jeans = backend().addGarment(id, JEANS, "no picture".getBytes(), false).id;
		backend().addLook(id, Arrays.asList(shirt, jeans), null, true);
		a = signIn("anna@x.io", "secret1", 2000).get();

		((ViewPager) find(a, R.id.pager_profile)).setCurrentItem(1);
		View looks = find(a, R.id.pager_profile);
		until(() -> {
			LookViewImages look = first(looks, LookViewImages.class);
			if (look == null || look.getWidth() == 0) return false;
			Bitmap b = Bitmap.createBitmap(look.getWidth(), look.getHeight(), Bitmap.Config.ARGB_8888);
			look.draw(new Canvas(b));
			// Two garments fill the left and right halves.
			int y = b.getHeight() / 2;
			// Either half may show blue, so the test does not depend on which side the shirt is
			// drawn on, only on the readable picture still showing.
			return near(b.getPixel(b.getWidth() / 4, y), BLUE) || near(b.getPixel(b.getWidth() * 3 / 4, y), BLUE);
		});
	}

	@Test
	public void addTwoGarmentsToDifferentBodyParts() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		String id = backend().userByLogin("anna").id;
		a = signIn("anna@x.io", "secret1", 2000).get();

		// A t-shirt from the camera: the centre colour and a tapped second one, a pattern, a collar.
		find(a, R.id.floating_button).performClick();
		settle();
		// The photo holds two colours: the picker takes the centre first, and the tap below picks
		// the second.
		answerPhoto(true, png(BLUE, RED));
		ColorPicker picker = (ColorPicker) find(a, R.id.color_picker);
		picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() / 10f, picker.getHeight() / 10f, 0));
		settle();
		((RecyclerView) find(a, R.id.rv_patterns)).getChildAt(1).performClick();
		settle();
		Screenshots.save(a, "colorpicker");
		find(a, R.id.iv_apply).performClick();
		settle();
		menu(R.id.action_save);
		assertTrue(current() instanceof PresenterDavinchiMan);
		Screenshots.save(a, "body_part");
		clickText(find(a, R.id.container_body_part), a.getString(R.string.body));
		((RecyclerView) find(a, R.id.list_items)).getChildAt(0).performClick();
		settle();
		((RecyclerView) find(a, R.id.choose_grocery_recycle_view)).getChildAt(0).performClick();
		settle();
		Screenshots.save(a, "details");
		clickText(find(a, R.id.details_container), "round");
		menu(R.id.action_save);

		// Jeans from the gallery: the legs, whose one type needs no choosing.
		until(() -> current() instanceof PresenterCurrentUserProfile);
		find(a, R.id.floating_button).performClick();
		settle();
		// The jeans come from the gallery rather than the camera.
		answerPhoto(false, png(RED));
		menu(R.id.action_save);
		find(a, R.id.v_legs).performClick();
		settle();
		((RecyclerView) find(a, R.id.list_items)).getChildAt(0).performClick();
		settle();
		clickText(find(a, R.id.details_container), "mid");
		menu(R.id.action_save);

		until(() -> current() instanceof PresenterCurrentUserProfile && backend().garmentsOf(id).size() == 2);
		// The backend lists garments in the order they were added.
		Backend.Garment shirt = backend().garmentsOf(id).get(0), jeans = backend().garmentsOf(id).get(1);
		assertEquals("body.t-shirt.short", shirt.tags.get("bodypart").getAsString());
		// The stored colours are the picker's readings, which can be a step off the drawn ones:
		// "#3266CC" here against `BLUE`'s 3366CC.
		assertEquals("[\"#3266CC\",\"#CC3433\"]", shirt.tags.get("colors").toString());
		assertEquals("fauna", shirt.tags.get("colors_combination_type").getAsString());
		assertEquals("round", shirt.tags.getAsJsonObject("details").get("collar").getAsString());
		assertEquals("legs.jeans", jeans.tags.get("bodypart").getAsString());
		assertEquals("mid", jeans.tags.getAsJsonObject("details").get("waist").getAsString());
		// Stored on the user's device too, with the uploaded photos once synchronized.
		for (Backend.Garment g : Arrays.asList(shirt, jeans)) {
			// Waits for each garment's local copy, whose photo URL must end with the photo name
			// the server holds.
			until(() -> local(g.id) != null && local(g.id).photoUrl().endsWith(g.photo));
		}
		assertEquals(Arrays.asList("T-shirts:1", "Jeans:1"), sections());
		until(() -> shows(garmentView(0), BLUE) && shows(garmentView(1), RED));
		settle();
		Screenshots.save(a, "wardrobe_added");
	}

	@Test
	public void viewEditAndDeleteGarmentWornInALook() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		String id = backend().userByLogin("anna").id;
		String shirt = backend().addGarment(id, TSHIRT, png(BLUE), false).id;
		String jeans = backend().addGarment(id, JEANS, png(RED), false).id;
		backend().addLook(id, Arrays.asList(shirt, jeans), png(GREEN), true);
		a = signIn("anna@x.io", "secret1", 2000).get();

		garmentView(0).performClick();
		settle();
		assertTrue(current() instanceof PresenterMyGarment);
		assertEquals("T-shirt", ((TextView) find(a, R.id.tv_garment_type)).getText().toString());
		assertEquals("Collar: Round", ((TextView) find(a, R.id.tv_garment_details)).getText().toString());
		until(() -> shows((ImageView) find(a, R.id.iv_garment_photo), BLUE));

		// A detail picked and left without Save is undone; picked and saved, it reaches the server.
		menu(R.id.menu_edit);
		assertTrue(current() instanceof PresenterEditGarment);
		find(a, R.id.edit_details_container).performClick();
		settle();
		clickText(find(a, R.id.details_container), "v-neck");
		// Leaving without Save drops the picked detail, so the label still reads Round.
		back(a);
		assertTrue(current() instanceof PresenterEditGarment);
		assertEquals("Collar: Round", ((TextView) find(a, R.id.tv_details)).getText().toString());
		find(a, R.id.edit_details_container).performClick();
		settle();
		clickText(find(a, R.id.details_container), "v-neck");
		menu(R.id.action_save);
		assertEquals("Collar: V-neck", ((TextView) find(a, R.id.tv_details)).getText().toString());
		menu(R.id.action_save);
		assertTrue(current() instanceof PresenterCurrentUserProfile);
		// Waits for the backend to store "v" for the V-neck the label shows.
		until(() -> "v".equals(backend().garmentsOf(id).get(0).tags.getAsJsonObject("details").get("collar").getAsString()));

		// Deleting warns that the look wearing it goes too; Cancel keeps both.
		garmentView(0).performClick();
		settle();
		menu(R.id.menu_delete);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		// The warning counts the single seeded look that wears the shirt.
		assertTrue(shadowOf(warning).getMessage().toString().contains("1 look"));
		warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(current() instanceof PresenterMyGarment);
		menu(R.id.menu_delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(current() instanceof PresenterCurrentUserProfile);
		// Confirming removes the garment and its look on the server, and then from the local
		// wardrobe and looks.
		until(() -> backend().garmentsOf(id).size() == 1 && backend().looksOf(id).isEmpty());
		assertEquals(Arrays.asList("Jeans:1"), sections());
		assertNull(local(shirt));
		assertTrue(App.getSessionContext().getUserDataManager().getLooksForWardrobe().isEmpty());
	}

	@Test
	public void anotherUsersSharedGarment() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		backend().createUser("bob", "bob@x.io", "secret1", "m");
		String bob = backend().userByLogin("bob").id;
		backend().addGarment(bob, TSHIRT, png(BLUE), false);
		// Only this garment is added with true, and it is the one the other user sees.
		backend().addGarment(bob, JEANS, png(RED), true);
		backend().addFollow(bob, backend().userByLogin("anna").id);
		a = signIn("anna@x.io", "secret1", 2000).get();

		// Her follower's profile, from the followers list.
		until(() -> find(a, R.id.ll_followers).isClickable());
		find(a, R.id.ll_followers).performClick();
		settle();
		ListView users = first(screen(a), ListView.class);
		until(() -> withText(users, "bob") != null);
		int row = 0;
		while (withText(users.getChildAt(row), "bob") == null) row++;
		users.performItemClick(users.getChildAt(row), row, 0);
		settle();
		assertTrue(current() instanceof PresenterUserProfile);

		// Only his shared garment shows; it opens on the other user's garment screen.
		until(() -> shows(garmentView(0), RED));
		assertEquals(1, garmentsTab().getAdapter().getItemCount() - 2);
		garmentView(0).performClick();
		settle();
		assertTrue(current() instanceof PresenterUserGarment);
		assertEquals("Jeans", ((TextView) find(a, R.id.tv_garment_type)).getText().toString());
		until(() -> shows((ImageView) find(a, R.id.iv_garment_photo), RED));
	}
}
