package ixtanix.me.ui.timeline;

import static org.junit.Assert.*;

import static ixtanix.me.testing.Steps.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.presenters.PresenterActivity;

import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Screenshots;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.MenuItem;

public class TimelineTest extends AppTest {

	/** A published look of one new shared garment of the user; returns the look id. */
	public static String look(String userId, int color) {
		String g = backend().addGarment(userId, "{\"bodypart\":\"body.t-shirt.short\"}", png(color), true).id;
		return backend().addLook(userId, List.of(g), png(color), false).id;
	}

	/** Signs the user in and opens the feed from the menu. */
	public static ContentActivity signInToFeed(String login) throws Exception {
		ContentActivity a = signIn(login + "@x.io", "secret1", 2000).get();
		openMenu(a, MenuItem.TIME_LINE);
		assertTrue(a.getCurrentGroup() instanceof TimelineGroup);
		return a;
	}

	/** A tap at a point given in fractions of the view's width and height. */
	public static void tap(View v, float fx, float fy) {
		long t = android.os.SystemClock.uptimeMillis();
		float x = v.getWidth() * fx, y = v.getHeight() * fy;
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Waits until Picasso has put at least n loaded pictures (not placeholders) into the window's visible part. The clock
	 * moves on meanwhile: Picasso hands finished loads over in batches after a short delay, then fades them in.
	 */
	public static void waitImages(PresenterActivity a, int n) {
		until(() -> loadedImages(a.getWindow().getDecorView()) >= n);
		settle();
	}

	private static int loadedImages(View v) {
		int n = v instanceof android.widget.ImageView && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())
				&& ((android.widget.ImageView) v).getDrawable() != null
				&& ((android.widget.ImageView) v).getDrawable().getClass().getSimpleName().equals("PicassoDrawable") ? 1 : 0;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += loadedImages(((ViewGroup) v).getChildAt(i));
		}
		return n;
	}

	/** The feed list of the screen now shown. */
	public static ListView feed(PresenterActivity a) {
		return (ListView) find(a, R.id.lv_timeline);
	}

	/** The first look card of the feed now shown. */
	public static View firstCard(PresenterActivity a) {
		ListView lv = feed(a);
		return lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
	}

	/** Opens the feed's New tab and waits for its first page. */
	public static void openNewTab(PresenterActivity a, int expectedRows) {
		((ViewGroup) ((ViewGroup) find(a, R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
		waitFor(() -> rows(feed(a)) == expectedRows);
		settle();
	}

	/** Slides in the garments column of the card and picks its first garment. */
	public static void pickFirstGarment(View card) {
		card.findViewById(R.id.iv_photo).performClick();
		settle();
		tap(card.findViewById(R.id.view_look), 0.5f, 0.1f);
		settle();
	}

	/** Writes a comment once the list has loaded (the box shows then) and sends it with the keyboard's action. */
	public static void send(PresenterActivity a, String text) {
		EditText input = (EditText) find(a, R.id.et_comment);
		waitFor(input::isShown);
		input.setText(text);
		input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
		settle();
	}

	public static Look row(ListView lv, int i) {
		return (Look) lv.getAdapter().getItem(i + lv.getHeaderViewsCount());
	}

	public static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	@Test
	public void feedPagesRefreshesAndReports() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		backend().createUser("bob", "bob@x.io", "secret1", "m");
		String bob = backend().userByLogin("bob").id;
		for (int i = 0; i < 22; i++) look(bob, 0xFF3366CC + i * 0x0800);
		ContentActivity a = signInToFeed("anna");
		// Favourites: looks of the people she follows; none yet
		((ViewGroup) ((ViewGroup) find(a, R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
		waitFor(() -> find(a, R.id.tv_tips_no_favorites).isShown() && rows(feed(a)) == 0);
		settle();
		openNewTab(a, 20);
		waitImages(a, 1);
		frames(a, 960);
		Screenshots.save(a, "timeline_feed");
		ListView lv = feed(a);
		assertEquals(backend().looksOf(bob).get(21).id, row(lv, 0).serverId());

		// older looks on scrolling to the end
		lv.setSelection(lv.getAdapter().getCount() - 1);
		waitFor(() -> rows(lv) == 22);
		assertEquals(backend().looksOf(bob).get(0).id, row(lv, 21).serverId());

		// pull to refresh from the top brings the newest look
		String fresh = look(bob, 0xFFCC3333);
		lv.setSelection(0);
		settle();
		View pull = find(a, R.id.swipe_to_refresh_timeline);
		org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
		try {
			long t = android.os.SystemClock.uptimeMillis();
			pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 150, 0));
			for (int y = 160; y <= 450; y += 10) {
				pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
			}
			pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 100, 450, 0));
			frames(a, 960);
		} finally {
			org.robolectric.shadows.ShadowView.setUseRealViewAnimations(false);
		}
		waitFor(() -> rows(lv) == 20 && fresh.equals(row(lv, 0).serverId()));

		// report the first look from its card's menu
		settle();
		firstCard(a).findViewById(R.id.iv_menu).performClick();
		settle();
		firstCard(a).findViewById(R.id.look_report_btn).performClick();
		settle();
		waitFor(() -> backend().reports().size() == 1);
		assertEquals(fresh, backend().reports().get(0).itemId);
	}

	@Test
	public void commentsOnLookAndGarment() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		backend().createUser("bob", "bob@x.io", "secret1", "m");
		String bob = backend().userByLogin("bob").id;
		String lookId = look(bob, 0xFF3366CC);
		backend().addComment(bob, "look", lookId, "My new jacket");
		ContentActivity a = signInToFeed("anna");
		openNewTab(a, 1);
		firstCard(a).findViewById(R.id.tv_comments).performClick();
		settle();
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) find(a, R.id.lv_comments);
		waitFor(() -> list.getAdapter().getItemCount() == 2);

		send(a, "Looks great");
		waitFor(() -> backend().comments().size() == 2 && list.getChildCount() == 3
				&& list.getChildAt(1).findViewById(R.id.pb_comment_item).getVisibility() != View.VISIBLE);
		settle();
		Screenshots.save(a, "timeline_comments");
		assertEquals("Looks great", backend().comments().get(1).text);

		// swipe her own comment open and delete it
		View mine = list.getChildAt(1).findViewById(R.id.swipe_layout);
		long t = android.os.SystemClock.uptimeMillis();
		mine.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, 20, 0));
		for (int x = 290; x >= 40; x -= 10) {
			mine.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300 - x, android.view.MotionEvent.ACTION_MOVE, x, 20, 0));
		}
		mine.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 40, 20, 0));
		settle();
		mine.findViewById(R.id.iv_delete_icon).performClick();
		waitFor(() -> backend().comments().size() == 1);
		settle();
		assertEquals(2, list.getAdapter().getItemCount());

		// a comment on the look's garment
		back(a);
		pickFirstGarment(firstCard(a));
		firstCard(a).findViewById(R.id.tv_garment_comments).performClick();
		settle();
		send(a, "Where is it from?");
		waitFor(() -> backend().comments().size() == 2);
		assertEquals("garments", backend().comments().get(1).itemType);
		assertEquals(backend().looksOf(bob).get(0).garmentIds.get(0), backend().comments().get(1).itemId);
	}

	@Test
	public void likeUnlikeAndWhoLiked() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		backend().createUser("bob", "bob@x.io", "secret1", "m");
		String bob = backend().userByLogin("bob").id;
		String lookId = look(bob, 0xFF3366CC);
		String garmentId = backend().looksOf(bob).get(0).garmentIds.get(0);
		ContentActivity a = signInToFeed("anna");
		openNewTab(a, 1);
		firstCard(a).findViewById(R.id.iv_like).performClick();
		waitFor(() -> backend().likeCount("looks", lookId) == 1);
		settle();
		firstCard(a).findViewById(R.id.tv_likes).performClick();
		settle();
		ListView likers = (ListView) find(a, R.id.lv_search);
		waitFor(() -> likers.getAdapter().getCount() == 2);
		settle();
		Screenshots.save(a, "timeline_likes");
		assertEquals("anna", ((com.ixtanix.me.domain.entity.common.User) likers.getAdapter().getItem(0)).getLogin());
		back(a);
		firstCard(a).findViewById(R.id.iv_like).performClick();
		waitFor(() -> backend().likeCount("looks", lookId) == 0);

		// the garment: like it, see who liked it, unlike it
		pickFirstGarment(firstCard(a));
		firstCard(a).findViewById(R.id.iv_like).performClick();
		waitFor(() -> backend().likeCount("garments", garmentId) == 1);
		settle();
		firstCard(a).findViewById(R.id.tv_garment_likes).performClick();
		settle();
		ListView garmentLikers = (ListView) find(a, R.id.lv_search);
		waitFor(() -> garmentLikers.getAdapter().getCount() == 2);
		back(a);
		pickFirstGarment(firstCard(a));
		firstCard(a).findViewById(R.id.iv_like).performClick();
		waitFor(() -> backend().likeCount("garments", garmentId) == 0);
	}
}
