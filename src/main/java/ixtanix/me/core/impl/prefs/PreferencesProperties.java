/*
 * Implements IProperties over one private SharedPreferences file whose name the subclass passes
 * in. Every write and every clean opens its own editor and applies it.
 */
package ixtanix.me.core.impl.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import ixtanix.me.storage.properties.IProperties;

/**
 * Properties kept in one file of shared preferences; a null value removes its key.
 */
abstract class PreferencesProperties implements IProperties {
    private final SharedPreferences preferences;

    PreferencesProperties(Context context, String prefsName) {
        this.preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public void setString(String key, String value) {
        if (value == null) {
            // Removing the key instead of storing null lets a later getString fall back to the
            // caller's default.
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
