/*
 * Drives the app through searching for users, opening a profile, following and unfollowing, the
 * followers, following and likes lists, a user's timeline of looks and the paging of the signed-in
 * user's own following list. Each test seeds the stub backend through backend(), signs in, taps
 * through the screens and waits on the views or on the backend's state. profileShown and centred
 * tell which screen is current for those waits, and a last test checks one relative-time text
 * under a changed default time zone.
 */
package ixtanix.me.ui.profile.main;

import static ixtanix.me.testing.Steps.*;
import static ixtanix.me.ui.timeline.TimelineTest.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.TimeZone;

import com.ixtanix.me.R;

import com.ixtanix.me.domain.entity.common.User;

import ixtanix.me.testing.AppTest;
import ixtanix.me.testing.Screenshots;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.utils.Utils;

public class UserProfileTest extends AppTest {

	@Test
	public void searchOpenProfileFollowAndLists() throws Exception {
		// Two of the three logins contain "bob", so the search below lists exactly two users.
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		backend().createUser("bob", "bob@x.io", "secret1", "m");
		backend().createUser("bobby", "bobby@x.io", "secret1", "m");
		String bob = backend().userByLogin("bob").id;
		String anna = backend().userByLogin("anna").id;
		// Bob follows bobby, so bob's following list later holds one user.
		backend().addFollow(bob, backend().userByLogin("bobby").id);
		// Three looks, each with a different colour, give bob's profile the three pictures that
		// waitImages counts.
		for (int i = 0; i < 3; i++) look(bob, 0xFF3366CC + i * 0x3000);
		ContentActivity a = signInToFeed("anna");
		a.findViewById(R.id.action_search).performClick();
		settle();
		EditText query = a.findViewById(android.support.v7.appcompat.R.id.search_src_text);
		// A query matching no login first shows the no-results view.
		query.setText("zz");
		settle();
		waitFor(() -> find(a, R.id.tv_no_results).isShown());
		query.setText("bob");
		settle();
		ListView found = (ListView) find(a, R.id.lv_search);
		waitFor(() -> found.getAdapter().getCount() == 2);
		settle();
		Screenshots.save(a, "users_search");
		// Only bob has looks, so waiting for three pictures confirms that the first row opened his
		// profile.
		found.performItemClick(found.getChildAt(0), 0, 0);
		settle();
		waitFor(() -> profileShown(a));
		waitImages(a, 3);
		Screenshots.save(a, "users_profile");

		// follow; bob's followers list shows anna, his following list the user he follows
		find(a, R.id.tv_action).performClick();
		waitFor(() -> backend().follows(anna, bob));
		settle();
		assertEquals("1", ((TextView) find(a, R.id.tv_followers)).getText().toString());
		find(a, R.id.ll_followers).performClick();
		settle();
		ListView followers = (ListView) find(a, R.id.lv_search);
		// Two adapter items while only anna follows bob; the assertion reads that single user from
		// item 0.
		waitFor(() -> followers.getAdapter().getCount() == 2);
		assertEquals("anna", ((User) followers.getAdapter().getItem(0)).getLogin());
		back(a);
		find(a, R.id.ll_following).performClick();
		settle();
		ListView following = (ListView) find(a, R.id.lv_search);
		waitFor(() -> following.getAdapter().getCount() == 2);
		assertEquals("bobby", ((User) following.getAdapter().getItem(0)).getLogin());
		back(a);

		// her own following list shows bob; unfollow him there
		back(a);
		back(a);
		openMenu(a, MenuItem.WARDROBE);
		find(a, R.id.ll_following).performClick();
		settle();
		RecyclerView mine = (RecyclerView) find(a, R.id.my_following_recycle_view);
		// The row must also carry its follow button, which is tapped below to unfollow.
		waitFor(() -> mine.getChildCount() == 1 && mine.getChildAt(0).findViewById(R.id.tv_follow) != null);
		settle();
		Screenshots.save(a, "users_my_following");
		mine.getChildAt(0).findViewById(R.id.tv_follow).performClick();
		waitFor(() -> !backend().follows(anna, bob));
	}

	@Test
	public void userLikesAndTimelineOfLooks() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		backend().createUser("bob", "bob@x.io", "secret1", "m");
		String bob = backend().userByLogin("bob").id;
		look(bob, 0xFF3366CC);
		// Newest first, the New tab shows this later look on the first card, so the like lands on
		// `second`.
		String second = look(bob, 0xFFCC3333);
		ContentActivity a = signInToFeed("anna");
		openNewTab(a, 2);
		firstCard(a).findViewById(R.id.iv_like).performClick();
		waitFor(() -> backend().likeCount("looks", second) == 1);
		settle();
		// Added after the feed loaded, this third look reaches bob's profile and timeline but not
		// the feed now shown.
		look(bob, 0xFF33CC33);

		// bob's profile from his name on the card; his likes list shows anna's like of his look
		firstCard(a).findViewById(R.id.tv_username).performClick();
		waitFor(() -> profileShown(a));
		assertEquals("1", ((TextView) find(a, R.id.tv_likes)).getText().toString());
		settle();
		find(a, R.id.ll_likes).performClick();
		settle();
		ListView likes = (ListView) find(a, R.id.lv_search);
		waitFor(() -> likes.getAdapter().getCount() == 2);
		waitImages(a, 1);
		Screenshots.save(a, "users_likes");
		View like = likes.getChildAt(0);
		// The likes row shows the name capitalised even though the login is "anna".
		assertEquals("Anna", ((TextView) like.findViewById(R.id.tv_username)).getText().toString());

		// the liked look opens bob's timeline of looks at that look
		like.findViewById(R.id.iv_look).performClick();
		// With three looks newest first, `second` sits at timeline position 1.
		waitFor(() -> centred(a) == 1);
		waitImages(a, 1);
		Screenshots.save(a, "users_timeline");
		back(a);
		back(a);

		// his Looks tab: a look in the grid opens his timeline at that look
		((ViewGroup) ((ViewGroup) find(a, R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
		settle();
		ViewGroup pages = (ViewGroup) find(a, R.id.pager_profile);
		RecyclerView grid = null;
		// The pager's children are scanned for the LooksGridView page. If none is found, grid
		// stays null and the click below throws.
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i) instanceof LooksGridView) grid = (RecyclerView) pages.getChildAt(i);
		}
		grid.findViewHolderForAdapterPosition(3).itemView.performClick();
		// Grid position 3 opens the timeline at position 2, the oldest look.
		waitFor(() -> centred(a) == 2);
	}

	@Test
	public void ownFollowingListPages() throws Exception {
		backend().createUser("anna", "anna@x.io", "secret1", "f");
		String anna = backend().userByLogin("anna").id;
		// i runs from 0 to 30, which creates and follows 31 users, user00 first.
		for (int i = 0; i <= 30; i++) {
			String login = String.format("user%02d", i);
			backend().createUser(login, login + "@x.io", "secret1", "m");
			backend().addFollow(anna, backend().userByLogin(login).id);
		}
		ContentActivity a = signIn("anna@x.io", "secret1", 2000).get();
		waitFor(() -> "31".contentEquals(((TextView) find(a, R.id.tv_following)).getText()));
		find(a, R.id.ll_following).performClick();
		settle();
		RecyclerView list = (RecyclerView) find(a, R.id.my_following_recycle_view);
		waitFor(() -> list.getAdapter().getItemCount() >= 30);
		// the end of the first page asks for the next one (users followed earlier)
		list.scrollToPosition(29);
		// The view-type check requires position 30 to be a user row built from
		// my_following_list_item, not some other kind of row.
		waitFor(() -> list.getAdapter().getItemCount() == 31 && list.getAdapter().getItemViewType(30) == R.layout.my_following_list_item);
		list.scrollToPosition(30);
		settle();
		TextView last = list.findViewHolderForAdapterPosition(30).itemView.findViewById(R.id.tv_username);
		// user00 was followed first, so it ends the list, shown capitalised.
		assertEquals("User00", last.getText().toString());
	}

	/** A user's profile is shown with its counts and lists loaded. */
	private static boolean profileShown(ContentActivity a) {
		// Both conditions are needed: the presenter becomes current before its container turns
		// visible with the loaded data.
		return a.getCurrentGroup().getCurrent() instanceof PresenterUserProfile
				&& find(a, R.id.rl_container).getVisibility() == View.VISIBLE;
	}

	/** The look at the middle of the user's timeline screen now shown, or -1. */
	private static int centred(ContentActivity a) {
		if (!(a.getCurrentGroup().getCurrent() instanceof ixtanix.me.ui.profile.timeline.PresenterUserTimeline)) {
			return -1;
		}
		RecyclerView list = (RecyclerView) find(a, R.id.lv_user_timeline);
		// The child under the list's centre point is used. If a gap lies there, the method returns
		// -1.
		View middle = list.findChildViewUnder(list.getWidth() / 2f, list.getHeight() / 2f);
		return middle == null ? -1 : list.getChildAdapterPosition(middle);
	}

	@Test
	public void lookDatesCountMinutesWestOfUtc() {
		TimeZone zone = TimeZone.getDefault();
		// The old default zone is restored in finally, so later tests keep it.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			long now = System.currentTimeMillis();
			assertEquals("10 minutes ago", Utils.getRelativePastTime(now - 10 * 60 * 1000, now).toString());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
