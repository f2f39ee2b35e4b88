package ixtanix.me.core.impl.prefs;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import ixtanix.me.core.AppContext;

/**
 * Profile facts of the signed-in user (login, gender, avatar, counters, app version), kept in plain shared preferences.
 */
@Singleton
public final class CommonUserPreferences extends PreferencesProperties {
    static final String PREFS_NAME = "common_user_data";

    @Inject
    CommonUserPreferences(@AppContext Context context) {
        super(context, PREFS_NAME);
    }
}
