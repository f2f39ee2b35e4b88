package selvevik.uitoolkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Message alerts over the activity in front. The activity is given by onActivityResumed and
 * dropped by onActivityPaused; without one, a message is not shown. One alert shows at a time: a
 * new one replaces the old.
 */
public final class Alerts {

    private static WeakReference<Activity> activityRef = new WeakReference<>(null);
    private static Dialog current;

    public static void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Forgets the activity and closes its alert, so no window outlives it.
     */
    public static void onActivityPaused(Activity activity) {
        if (activityRef.get() == activity) {
            cancel();
            activityRef = new WeakReference<>(null);
        }
    }

    public static void showMessage(int messageRes) {
        Activity activity = activityRef.get();
        if (activity != null) {
            showMessage(activity.getString(messageRes));
        }
    }

    public static void showMessage(CharSequence message) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        cancel();
        current = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Closes the alert on screen, if any. */
    public static void cancel() {
        if (current != null) {
            if (current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }

    private Alerts() {
    }
}
