/*
 * Records which tips a user has seen in a SharedPreferences file named "tips_" plus the user id,
 * with one boolean per tip name. An instance is bound to one user's file when it is built. The
 * static migrateFromOld copies the seen flags from the shared "tips" file into a given user's file
 * and then empties the shared file.
 */
package ixtanix.me;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Which tips a user has read, in a preferences file of that user. Older versions kept one file for
 * every user; migrateFromOld moves its entries to the user's file.
 */
public final class TipsPreferences {
    private static final String OLD_PREFS_NAME = "tips";
    private static final String PREFS_NAME = "tips_";

    private final SharedPreferences preferences;

    public TipsPreferences(Context context, String userId) {
        preferences = getPreferences(context, userId);
    }

    public boolean isTipShown(String tip) {
        return preferences.getBoolean(tip, false);
    }

    public void setTipShown(String tip) {
        preferences.edit().putBoolean(tip, true).apply();
    }

    public static void migrateFromOld(Context context, String userId) {
        SharedPreferences old = context.getSharedPreferences(OLD_PREFS_NAME, Context.MODE_PRIVATE);
        Map<String, ?> shown = old.getAll();
        // When the old file holds nothing, the method returns before the user's file is opened.
        if (shown.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences(context, userId).edit();
        for (Map.Entry<String, ?> entry : shown.entrySet()) {
            // Only entries whose value is Boolean true are copied, so any false or non-boolean
            // entry is lost once the old file is cleared.
            if (Boolean.TRUE.equals(entry.getValue())) {
                editor.putBoolean(entry.getKey(), true);
            }
        }
        editor.apply();
        old.edit().clear().apply();
    }

    private static SharedPreferences getPreferences(Context context, String userId) {
        return context.getSharedPreferences(PREFS_NAME + userId, Context.MODE_PRIVATE);
    }
}
