package ixtanix.me.core.impl.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import ixtanix.me.core.AppContext;
import ixtanix.me.storage.properties.IProperties;

/**
 * Raw store behind EncryptedProperties: holds the session id and token only in their encrypted form.
 */
@Singleton
public final class SensitiveUserPreferences implements IProperties {
    static final String PREFS_NAME = "sensitive_user_data";

    private final SharedPreferences preferences;

    @Inject
    SensitiveUserPreferences(@AppContext Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public void setString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    @Override
    public void clean() {
        preferences.edit().clear().apply();
    }
}
