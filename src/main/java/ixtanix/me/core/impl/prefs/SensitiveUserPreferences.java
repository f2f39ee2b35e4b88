package ixtanix.me.core.impl.prefs;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import ixtanix.me.core.AppContext;

/**
 * Raw store behind EncryptedProperties: holds the session id and token only in their encrypted form.
 */
@Singleton
public final class SensitiveUserPreferences extends PreferencesProperties {
    static final String PREFS_NAME = "sensitive_user_data";

    @Inject
    SensitiveUserPreferences(@AppContext Context context) {
        super(context, PREFS_NAME);
    }
}
