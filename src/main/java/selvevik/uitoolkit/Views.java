package selvevik.uitoolkit;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers: visibility, the main-thread handler and a shared click lock.
 */
public final class Views {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Time of the last accepted click, in System.currentTimeMillis() terms. Click listeners that
     * keep their own debounce stamp it too, so every click source shares one lock.
     */
    public static long lastClickTime;

    /**
     * True when at least delay ms have passed since the last accepted click; the call then counts
     * as a click itself.
     */
    public static boolean allowClick(long delay) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < delay) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Invisible, still taking its place in the layout. */
    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void makeOpaque(View view) {
        view.setAlpha(1f);
    }

    public static ViewGroup getParent(View view) {
        return (ViewGroup) view.getParent();
    }

    /** Runs the action later on the main thread. */
    public static void post(Runnable action) {
        HANDLER.post(action);
    }

    public static void postDelayed(Runnable action, long delay) {
        HANDLER.postDelayed(action, delay);
    }

    private Views() {
    }
}
