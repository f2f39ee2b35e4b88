/*
 * Swaps ButterKnife's static re-enable runnable, found by reflection, for one that stamps
 * Views.lastClickTime and turns the shared enabled flag back on only after a 300 ms delay posted
 * through Views. applyToButterknife must run first because it resolves both fields. allowClick
 * reads and clears the same flag, so other code shares one debounce window with ButterKnife
 * listeners.
 */
package ixtanix.me.utils.view;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import selvevik.uitoolkit.Views;

public class ClickDelay {

    // ButterKnife's debounce state, reached through reflection
    private static Field booleanField;
    private static Field runnableField;

    public static void applyToButterknife() {
        try {
            // Both fields are static, so every later get and set passes null as the instance; a
            // missing field or access failure is rethrown unchecked.
            runnableField = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
            booleanField = DebouncingOnClickListener.class.getDeclaredField("enabled");
            runnableField.setAccessible(true);
            booleanField.setAccessible(true);
            applyInternal();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * When the installed runnable runs, it records the click time and delays re-enabling instead
     * of re-enabling at once.
     */
    private static void applyInternal() throws NoSuchFieldException, IllegalAccessException {
        Runnable newRunnable = new Runnable() {
            @Override
            public void run() {
                Views.lastClickTime = System.currentTimeMillis();
                enableClick();
            }
        };
        runnableField.set(null, newRunnable);
    }


    private static void enableClick() {
        // An access failure inside the posted task is rethrown from the Views callback, not to the
        // caller of enableClick.
        Views.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    booleanField.set(null, true);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }, 300);
    }

    /**
     * Returns the flag and, when it was true, clears it and schedules the reset, so a second call
     * within 300 ms returns false; booleanField is null until applyToButterknife has run.
     */
    public static boolean allowClick() {
        try {
            boolean value = booleanField.getBoolean(null);
            if (value) {
                booleanField.set(null, false);
                enableClick();
            }
            return value;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
