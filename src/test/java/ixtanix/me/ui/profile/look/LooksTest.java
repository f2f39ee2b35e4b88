package ixtanix.me.ui.profile.look;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ixtanix.me.testing.Steps.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.ixtanix.me.R;

import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Screenshots;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.profile.timeline.PresenterUserTimeline;
import ixtanix.me.view.GarmentView;
import ixtanix.stub.server.Backend;

/**
 * Looks from the wardrobe: built from the user's own garments, edited, given a photo, shared on Facebook (stand-in)
 * and deleted, through the profile, the look editor and the user's look feed. Also holds the steps the dress-me test
 * shares: garments on the server and what the screen shows.
 */
@Config(qualifiers = "w360dp-h720dp")
public class LooksTest extends AppTest {
	static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5, GREEN = 0xFF43A047, YELLOW = 0xFFFDD835;

	@Test
	public void createEditSetPhotoShareAndDeleteALook() throws Exception {
		backend().createUser("ann", "ann@example.com", "secret1", "f");
		String id = backend().userByLogin("ann").id;
		String shirt = addGarment(id, "body.t-shirt.short", RED);
		String jeans = addGarment(id, "legs.jeans", BLUE);
		String sneakers = addGarment(id, "feet.sneakers", GREEN);
		String watch = addGarment(id, "accessory.watch", YELLOW);
		String jacket = addGarment(id, "body.jacket.denim", 0xFF8E24AA);
		ContentActivity content = signIn("ann@example.com", "secret1", 1000).get();

		clickText(content, "Looks");
		content.findViewById(R.id.floating_button).performClick();
		pass(1000);
		assertTrue(current(content) instanceof PresenterEditLook);
		Screenshots.save(content, "look_editor_empty");
		// by body part: the body, legs and feet slots each list only that part's garments
		tap(content.findViewById(R.id.look_view), 0.25f, 0.5f);
		assertEquals(2, cells(content).size());
		pick(content, shirt);
		tap(content.findViewById(R.id.look_view), 0.75f, 0.25f);
		pick(content, jeans);
		tap(content.findViewById(R.id.look_view), 0.75f, 0.75f);
		pick(content, sneakers);
		View lookView = content.findViewById(R.id.look_view);
		until(() -> pixel(lookView, 0.25f, 0.25f) == RED && pixel(lookView, 0.25f, 0.75f) == BLUE
				&& pixel(lookView, 0.75f, 0.25f) == GREEN);
		Screenshots.save(content, "look_editor");
		// the add slot opens the expandable lists of the other body parts
		tap(content.findViewById(R.id.look_view), 0.75f, 0.75f);
		assertTrue(current(content) instanceof PresenterLookGarmentsByBodyPart);
		clickText(content, "Accessories");
		pick(content, watch);
		// the list stays open for more garments; its save goes back to the editor
		assertTrue(current(content) instanceof PresenterLookGarmentsByBodyPart);
		content.findViewById(R.id.action_save).performClick();
		pass(1000);
		assertTrue(current(content) instanceof PresenterEditLook);
		content.findViewById(R.id.action_save).performClick();
		waitFor(() -> backend().looksOf(id).size() == 1);
		assertEquals(set(shirt, jeans, sneakers, watch), set(look(id).garmentIds.toArray(new String[0])));

		// edit: open the look from the grid, change the body garment
		pass(1000);
		View cell = content.findViewById(R.id.iv_arc);
		while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
		cell.performClick();
		until(() -> current(content) instanceof PresenterUserTimeline && find(content, R.id.iv_menu) != null);
		menu(content, R.id.edit);
		View editView = content.findViewById(R.id.look_view);
		until(() -> pixel(editView, 0.3f, 0.25f) == RED);
		tap(editView, 0.3f, 0.25f);
		content.findViewById(R.id.cv_change_garment).performClick();
		pass(1000);
		pick(content, jacket);
		content.findViewById(R.id.action_save).performClick();
		waitFor(() -> look(id).garmentIds.contains(jacket));
		assertEquals(set(jacket, jeans, sneakers, watch), set(look(id).garmentIds.toArray(new String[0])));

		// photo: from the gallery through the source chooser, then saved from the editor
		until(() -> find(content, R.id.tv_add_photo) != null);
		find(content, R.id.tv_add_photo).performClick();
		pass(1000);
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery_container).performClick();
		pass(1000);
		ShadowActivity.IntentForResult pickPhoto = shadowOf(content).getNextStartedActivityForResult();
		File photo = new File(content.getCacheDir(), "gallery.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(png(0xFF00ACC1));
		}
		shadowOf(content).receiveResult(pickPhoto.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		until(() -> current(content) instanceof PresenterEditLook);
		pass(1000);
		Screenshots.save(content, "look_editor_photo");
		content.findViewById(R.id.action_save).performClick();
		waitFor(() -> look(id).photo != null);

		// share on Facebook (stand-in), then delete
		until(() -> find(content, R.id.share) != null);
		pass(1000);
		menu(content, R.id.share);
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(content.getString(R.string.facebook_look_was_shared_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		pass(1000);
		menu(content, R.id.delete);
		waitFor(() -> backend().looksOf(id).isEmpty());
	}

	// ---- steps shared with the dress-me test

	/** A garment on the server with a one-colour photo; returns its id. */
	public static String addGarment(String userId, String tag, int color) {
		String tags = "{\"bodypart\":\"" + tag + "\",\"colors\":[\"" + String.format("#%06X", color & 0xFFFFFF) + "\"]}";
		return backend().addGarment(userId, tags, png(color), false).id;
	}

	/** The colour drawn at a point given as fractions of the view's width. */
	public static int pixel(View v, float fx, float fy) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b.getPixel((int) (v.getWidth() * fx), (int) (v.getWidth() * fy));
	}

	public static Object current(ContentActivity content) {
		return content.getCurrentGroup().getCurrent();
	}

	// ---- helpers

	static void tap(View v, float fx, float fy) {
		float x = v.getWidth() * fx, y = v.getWidth() * fy;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		pass(1000);
	}

	static void clickText(ContentActivity content, String text) {
		ArrayList<View> found = new ArrayList<>();
		content.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		pass(1000);
	}

	static void menu(ContentActivity content, int item) {
		find(content, R.id.iv_menu).performClick();
		pass(1000);
		find(content, item).performClick();
		pass(1000);
	}

	static List<GarmentView> cells(ContentActivity content) {
		List<GarmentView> out = new ArrayList<>();
		collect(screen(content), out);
		return out;
	}

	private static void collect(View v, List<GarmentView> out) {
		if (v instanceof GarmentView && v.isShown()) out.add((GarmentView) v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** Taps the cell of the garment with that server id in the garment list on screen. */
	static void pick(ContentActivity content, String garmentId) {
		for (GarmentView cell : cells(content)) {
			if (garmentId.equals(cell.getGarment().serverId())) {
				cell.performClick();
				pass(1000);
				return;
			}
		}
		throw new AssertionError("no cell for garment " + garmentId);
	}

	static Set<String> set(String... ids) {
		return new HashSet<>(Arrays.asList(ids));
	}

	static Backend.Look look(String userId) {
		return backend().looksOf(userId).get(0);
	}
}
