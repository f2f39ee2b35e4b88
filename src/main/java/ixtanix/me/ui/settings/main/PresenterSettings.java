/*
 * Backs the settings menu. Item taps are posted as SettingsItem values on the application bus.
 * logout sets a flag that the screen checks to ignore further taps, then asks the parent to log
 * out.
 */
package ixtanix.me.ui.settings.main;

import android.content.Context;

import com.ixtanix.me.R;

import ixtanix.me.App;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;

public class PresenterSettings extends BaseContentPresenter<LayoutSettings> {
    private boolean logout;

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Profile;
    }

    @Override
    protected LayoutSettings createScreen(Context context) {
        return new LayoutSettings(this);
    }

    public void onSettingsItemClick(SettingsItem settingsItem) {
        App.getBus().post(settingsItem);
    }

    /**
     * Logout has no value here; it goes through logout() instead.
     */
    public enum SettingsItem {
        EDIT_PROFILE,
        HELP,
        CONTACT_US,
        TERMS_OF_SERVICE,
        INVITE_FRIENDS
    }

    public void logout() {
        // The flag is set before the parent call, so isLogout already reports true while the
        // parent logs out.
        logout = true;
        getParent().logout();
    }

    @Override
    protected int getTitleRes() {
        return R.string.settings;
    }

    boolean isLogout() {
        return logout;
    }

    String getVersion() {
        // The version text is the cluise string resource followed by a space and a fixed version
        // literal.
        return getActivity().getString(R.string.cluise) + " 1.7.6";
    }
}
