/*
 * Signs a user in through the launcher against the stub backend, seeds that user's garments
 * server-side, and drives the DRESS_ME screen reached through the drawer. The main test sets a
 * device location, asks for suggestions, and checks that they are built from the seeded garments
 * and drawn in their colours. It then likes, unlikes, saves and swipes away looks, checking the
 * server's state and the pager after each step. Two shorter tests cover a device without a
 * location and a user whose garments cover one body part.
 */
package ixtanix.me.ui.dressme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ixtanix.me.ui.profile.look.LooksTest.addGarment;
import static ixtanix.me.ui.profile.look.LooksTest.current;
import static ixtanix.me.ui.profile.look.LooksTest.pixel;
import static ixtanix.me.testing.Steps.*;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.garment.Garment;

import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Screenshots;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.dressme.looks.PresenterLooks;
import ixtanix.me.ui.dressme.main.PresenterDressMeNew;
import ixtanix.me.view.common.SwipeToDismissViewPager;

/**
 * Outfit suggestions from the DRESS_ME menu: the comfort setting and the weather where the device is, looks made of
 * the user's own garments, paged, liked and unliked, one saved as an own look, one swiped away.
 */
@Config(qualifiers = "w360dp-h720dp")
public class DressMeTest extends AppTest {

	@Test
	public void suggestedLooksArePagedLikedSavedAndDismissed() throws Exception {
		// The user starts with comfort 0, which the location test relies on.
		backend().createUser("ann", "ann@example.com", "secret1", "f");
		String id = backend().userByLogin("ann").id;
		Set<String> own = new HashSet<>();
		// Each garment gets its own solid colour; own() matches these six colours and the set
		// keeps the ids addGarment returns.
		own.add(addGarment(id, "body.t-shirt.short", 0xFFE53935));
		own.add(addGarment(id, "body.sweater.pullover", 0xFF8E24AA));
		own.add(addGarment(id, "legs.jeans", 0xFF1E88E5));
		own.add(addGarment(id, "legs.shorts", 0xFF00ACC1));
		own.add(addGarment(id, "feet.sneakers", 0xFF43A047));
		own.add(addGarment(id, "head.hats.beanie", 0xFFFDD835));
		// GPS is enabled and given a last known position, so the screen has a place to fetch the
		// weather for.
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location oslo = new Location(LocationManager.GPS_PROVIDER);
		oslo.setLatitude(59.91);
		oslo.setLongitude(10.75);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, oslo);
		ContentActivity content = signIn("ann@example.com", "secret1", 1000).get();

		openDressMe(content);
		// Waits for the weather answer: a label ending such as ": +12°C" or ": -3°C" matches,
		// while any earlier placeholder text does not.
		until(() -> ((TextView) content.findViewById(R.id.tv_temp)).getText().toString().matches(".*: [+-]?\\d+°C"));
		Screenshots.save(content, "dress_me");

		// comfort: the bar at its warm end; the server keeps the setting it was asked with
		((SeekBar) content.findViewById(R.id.seek_bar)).setProgress(1400);
		List<LookBuilder> looks = ask(content);
		// A bar set to 1400 must reach the server as comfort 1.
		assertEquals(1f, backend().userByLogin("ann").comfort, 0f);
		assertTrue(looks.size() > 1);
		for (LookBuilder look : looks) {
			assertTrue(look.getGarmentsList().size() >= 3);
			// Every garment of every suggested look must be one of the seeded ones.
			assertTrue(own.containsAll(ids(look)));
		}
		SwipeToDismissViewPager pager = (SwipeToDismissViewPager) content.findViewById(R.id.vp_dress_me_looks);
		View first = page(pager).findViewById(R.id.look_view);
		// Samples the four quarter points of the first look; until keeps the clock running until
		// the image loader has drawn a seeded colour at all four.
		until(() -> own(pixel(first, 0.25f, 0.25f)) && own(pixel(first, 0.25f, 0.75f))
				&& own(pixel(first, 0.75f, 0.25f)) && own(pixel(first, 0.75f, 0.75f)));
		Screenshots.save(content, "suggestions");

		// page to the second look and like it: asked again, it comes first and liked
		swipe(pager, -0.8f, 0);
		// Dragging left by 0.8 of the width pages forward to index 1.
		assertEquals(1, pager.getCurrentItem());
		// The second look's ids are taken before the like, to recognise it after the next request.
		Set<String> second = ids(looks.get(1));
		click(page(pager).findViewById(R.id.iv_like), 1000);
		assertTrue(page(pager).findViewById(R.id.iv_like).isSelected());
		// This resolves to this class's own back, which presses the toolbar arrow rather than
		// Steps.back.
		back(content);
		looks = ask(content);
		assertEquals(second, ids(looks.get(0)));
		assertTrue(looks.get(0).getBaseLook().liked());
		// The pager is looked up again because the looks screen is built anew after each request.
		assertTrue(page(pager(content)).findViewById(R.id.iv_like).isSelected());
		// unlike it: asked again, it is left out
		click(page(pager(content)).findViewById(R.id.iv_like), 1000);
		assertFalse(page(pager(content)).findViewById(R.id.iv_like).isSelected());
		back(content);
		looks = ask(content);
		// No look in the new answer may have exactly the unliked look's garments.
		for (LookBuilder look : looks) {
			assertFalse(second.equals(ids(look)));
		}

		// save the first look as an own look
		SwipeToDismissViewPager results = pager(content);
		Set<String> saved = ids(looks.get(0));
		click(page(results).findViewById(R.id.btn_save), 1000);
		// The save reaches the backend asynchronously; exactly one stored look is expected.
		waitFor(() -> backend().looksOf(id).size() == 1);
		assertEquals(saved, new HashSet<>(backend().looksOf(id).get(0).garmentIds));
		pass(1000);
		// Another second of clock lets the already-saved label appear.
		assertEquals(View.VISIBLE, page(results).findViewById(R.id.tv_already_saved).getVisibility());

		// swipe the first look away
		int count = looks.size();
		swipe(results, 0, -0.5f);
		// A half-width upward drag dismisses the current look: the group's list and the adapter
		// both shrink by one, and the saved look is no longer first.
		assertEquals(count - 1, ((DressMeGroup) content.getCurrentGroup()).getLookBuilders().size());
		assertFalse(saved.equals(ids(((DressMeGroup) content.getCurrentGroup()).getLookBuilders().get(0))));
		assertEquals(count - 1, results.getAdapter().getCount());
	}

	@Test
	public void withoutALocationNothingIsAskedAndTheUserIsToldToTurnItOn() throws Exception {
		backend().createUser("ann", "ann@example.com", "secret1", "f");
		String id = backend().userByLogin("ann").id;
		addGarment(id, "body.t-shirt.short", 0xFFE53935);
		addGarment(id, "legs.jeans", 0xFF1E88E5);
		addGarment(id, "feet.sneakers", 0xFF43A047);
		ContentActivity content = signIn("ann@example.com", "secret1", 1000).get();
		openDressMe(content);
		// No provider is enabled and no position is set in this test.
		click(content.findViewById(R.id.btn_dress_me), 1000);
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(content.getString(R.string.error_location_disabled),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(current(content) instanceof PresenterDressMeNew);
		// Comfort still at its initial 0 shows the request never reached the server.
		assertEquals(0f, backend().userByLogin("ann").comfort, 0f);
	}

	@Test
	public void withGarmentsForOnePartOnlyATipNamesTheMissingParts() throws Exception {
		backend().createUser("ann", "ann@example.com", "secret1", "f");
		addGarment(backend().userByLogin("ann").id, "body.t-shirt.short", 0xFFE53935);
		ContentActivity content = signIn("ann@example.com", "secret1", 1000).get();
		openDressMe(content);
		// Only a body garment exists, so the expected tip names feet, then legs, in that order.
		String tip = content.getString(R.string.add_garments_for_dress_me, content.getString(R.string.bodypart_feet),
				content.getString(R.string.bodypart_legs));
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches text case-insensitively by containment, so exactly one view
		// must carry the whole tip.
		content.getWindow().getDecorView().findViewsWithText(found, tip, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		assertEquals(View.GONE, content.findViewById(R.id.btn_dress_me).getVisibility());
	}

	/** The drawer's DRESS_ME row. */
	private static void openDressMe(ContentActivity content) {
		openMenu(content, MenuItem.DRESS_ME);
		// The presenter switches before its view is attached, so the temperature label is waited
		// for as well.
		until(() -> current(content) instanceof PresenterDressMeNew && content.findViewById(R.id.tv_temp) != null);
	}

	/** Presses DRESS ME and waits for the looks screen; returns the looks it shows. */
	private static List<LookBuilder> ask(ContentActivity content) {
		// A direct performClick skips Steps.click's 600 ms wait before the tap.
		content.findViewById(R.id.btn_dress_me).performClick();
		until(() -> current(content) instanceof PresenterLooks && content.findViewById(R.id.vp_dress_me_looks) != null);
		pass(1000);
		return ((DressMeGroup) content.getCurrentGroup()).getLookBuilders();
	}

	/** The toolbar's back arrow. */
	private static void back(ContentActivity content) {
		toolbarButton(content);
		// Waits for both the presenter and its button, since the screen changes before its views
		// exist.
		until(() -> current(content) instanceof PresenterDressMeNew && content.findViewById(R.id.btn_dress_me) != null);
		pass(1000);
	}

	private static SwipeToDismissViewPager pager(ContentActivity content) {
		return (SwipeToDismissViewPager) content.findViewById(R.id.vp_dress_me_looks);
	}

	private static View page(SwipeToDismissViewPager pager) {
		// Pages carry their position as a tag, so the current page is found by its index.
		return pager.findViewWithTag(SwipeToDismissViewPager.getViewTagForPosition(pager.getCurrentItem()));
	}

	private static Set<String> ids(LookBuilder look) {
		Set<String> ids = new HashSet<>();
		for (Garment garment : look.getGarmentsList()) {
			// Compared as a set of server ids: order and duplicates are ignored.
			ids.add(garment.serverId());
		}
		return ids;
	}

	/**
	 * The six colours seeded in the first test.
	 */
	private static boolean own(int color) {
		return color == 0xFFE53935 || color == 0xFF8E24AA || color == 0xFF1E88E5 || color == 0xFF00ACC1
				|| color == 0xFF43A047 || color == 0xFFFDD835;
	}

	/**
	 * Drags across the view (fractions of its width), then lets frames run. Scrolling views settle as they are drawn,
	 * and nothing draws the window here, so each frame draws it.
	 */
	private static void swipe(View v, float fx, float fy) {
		float x = v.getWidth() / 2f, y = v.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves, 100 ms of clock apart, each a tenth of the drag; for a 1000 px-wide view and
		// fx = -0.8, each move goes 80 px left, ending 800 px left of the start.
		for (int i = 1; i <= 10; i++) {
			pass(100);
			v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					x + v.getWidth() * fx * i / 10, y + v.getWidth() * fy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
				x + v.getWidth() * fx, y + v.getWidth() * fy, 0));
		// The view's context must be the ContentActivity; 976 ms gives 61 frames of 16 ms, for t =
		// 0 to 960, before one more second of clock.
		frames((ContentActivity) v.getContext(), 976);
		pass(1000);
	}
}
