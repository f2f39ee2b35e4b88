package ixtanix.me.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ixtanix.me.testing.AppTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.ixtanix.me.R;
import com.ixtanix.me.presenters.PresenterActivity;

import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.LoginActivity;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.login.signin.PresenterSignIn;
import selvevik.uitoolkit.Views;

/** The UI steps the tests share: the app's own screens driven as a user drives them, the clock run as a device runs it. */
public final class Steps {

	/** Runs the app's clock: animations and delayed posts (the looper's clock stands still otherwise). */
	public static void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Two seconds of clock: screen transitions end on their animations. */
	public static void settle() {
		pass(2000);
	}

	/** Lets the clock run until the condition holds: the image loader hands loads over in timed batches. */
	public static void until(BooleanSupplier condition) {
		waitFor(() -> {
			pass(50);
			return condition.getAsBoolean();
		});
	}

	/** Taps as a user does, once the app's 300 ms click lock has run out. */
	public static void click(View v) {
		pass(600);
		assertTrue(v.performClick());
	}

	/** A tap, then {@code after} ms of clock for what it starts. */
	public static void click(View v, long after) {
		click(v);
		pass(after);
	}

	/** The group's current screen (screens being left may still hold the same ids). */
	public static View screen(PresenterActivity a) {
		return a.getCurrentGroup().getCurrent().getScreen().getView();
	}

	public static <T extends View> T find(PresenterActivity a, int id) {
		return screen(a).findViewById(id);
	}

	/**
	 * Draws a frame every 16 ms of clock for {@code ms}: the host has no surface, so view animations and scrolls run
	 * on draws (drawer, pager, spinner) advance only when the window is drawn here, with the frame time set as the
	 * renderer sets it.
	 */
	public static void frames(Activity a, int ms) {
		View root = a.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		try {
			Field info = View.class.getDeclaredField("mAttachInfo");
			info.setAccessible(true);
			Object attachInfo = info.get(root);
			Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
			time.setAccessible(true);
			for (int t = 0; t < ms; t += 16) {
				pass(16);
				time.setLong(attachInfo, SystemClock.uptimeMillis());
				root.draw(canvas);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The activities that this test opened: AppTest closes them after it. */
	static final List<ActivityController<?>> opened = new ArrayList<>();

	/** Opens the activity as the system does and keeps it for the end of the test. */
	public static <T extends Activity> ActivityController<T> open(ActivityController<T> activity) {
		opened.add(activity);
		return activity.setup();
	}

	public static LoginActivity launch() {
		return open(Robolectric.buildActivity(LoginActivity.class)).get();
	}

	/** A form opens the rest of its fields when its e-mail field is first touched. */
	public static void touchEmail(LoginActivity a) {
		find(a, R.id.et_email).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		pass(600);
	}

	/** The launcher's sign-in screen, its form opened. */
	public static LoginActivity signInScreen() {
		LoginActivity a = launch();
		click(find(a, R.id.btn_sign_in));
		assertTrue(a.getCurrentGroup().getCurrent() instanceof PresenterSignIn);
		touchEmail(a);
		return a;
	}

	/** Fills the sign-in form and presses its button. */
	public static void submit(LoginActivity a, String email, String password) {
		((EditText) find(a, R.id.et_email)).setText(email);
		((EditText) find(a, R.id.et_password)).setText(password);
		click(find(a, R.id.btn_sign_in));
	}

	/** The activity that {@code from} started in its place: the content screen. */
	public static ActivityController<ContentActivity> content(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(from.isFinishing());
		return open(Robolectric.buildActivity(ContentActivity.class, next));
	}

	/** Signs in through the launcher's sign-in screen; {@code settle} ms of clock run as each screen opens. */
	public static ActivityController<ContentActivity> signIn(String email, String password, long settle) {
		LoginActivity a = signInScreen();
		pass(settle);
		submit(a, email, password);
		ActivityController<ContentActivity> content = content(a);
		pass(settle);
		return content;
	}

	/** The toolbar's navigation button (the menu, or back), once the app takes a press again (300 ms wall clock). */
	public static void toolbarButton(Activity a) {
		frames(a, 300);
		waitFor(() -> System.currentTimeMillis() - Views.lastClickTime > 300);
		ViewGroup toolbar = a.findViewById(R.id.toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
		}
		frames(a, 800);
	}

	/** Opens the drawer with the toolbar's menu button and picks the item's row. */
	public static void openMenu(ContentActivity a, MenuItem item) {
		toolbarButton(a);
		click(((ViewGroup) a.findViewById(R.id.left_drawer)).getChildAt(item.ordinal()));
		frames(a, 2000);
	}

	/** Presses back until the screen changes: a press within 150 ms (wall clock) of the last tap is dropped. */
	public static void back(PresenterActivity a) {
		Object from = a.getCurrentGroup().getCurrent();
		waitFor(() -> {
			if (a.getCurrentGroup().getCurrent() == from) {
				a.onBackPressed();
			}
			return a.getCurrentGroup().getCurrent() != from;
		});
		settle();
	}

	/** A picture of the colour, with a corner of the second one if given. */
	public static byte[] png(int color, int... corner) {
		Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		for (int x = 0; x < 16 && corner.length > 0; x++) for (int y = 0; y < 16; y++) b.setPixel(x, y, corner[0]);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
