/*
 * Shows the settings menu and turns taps on its entries into presenter calls. The presenter's
 * version text fills the label at construction, and onViewCreated capitalizes every entry's text.
 * onEditSettingsClick maps the tapped view's id to a SettingsItem and hands it to the presenter,
 * except logout, which first asks for confirmation in a dialog. Once the presenter reports that a
 * logout is in progress, every tap is ignored.
 */
package ixtanix.me.ui.settings.main;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.ixtanix.me.R;

import java.util.List;

import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.Utils;
import ixtanix.me.view.common.ProgressLayout;

public class LayoutSettings extends BaseScreen<PresenterSettings> {
    @InjectView(R.id.progress_layout) ProgressLayout progressLayout;
    /**
     * Holds the six menu entries in declaration order; in this class it is used only to restyle
     * their text in onViewCreated.
     */
    @InjectViews({
            R.id.tv_invite_friends_profile,
            R.id.tv_settings_edit_profile,
            R.id.tv_settings_help,
            R.id.tv_settings_contact_us,
            R.id.tv_settings_terms_of_service,
            R.id.tv_logout,
    })
    List<TextView> btns;
    @InjectView(R.id.tv_version)
    TextView tvVersion;

    /**
     * tvVersion is dereferenced right after super returns, so the views must already be bound by
     * then; otherwise this throws NullPointerException.
     */
    public LayoutSettings(PresenterSettings presenter) {
        super(presenter);
        tvVersion.setText(presenter.getVersion());
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        for (TextView tv : btns) {
            Utils.capitalize(tv);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_settings;
    }

    @OnClick({R.id.tv_invite_friends_profile,
            R.id.tv_settings_edit_profile,
            R.id.tv_settings_help,
            R.id.tv_settings_contact_us,
            R.id.tv_settings_terms_of_service,
            R.id.tv_logout})
    public void onEditSettingsClick(View view) {
        // After logout() sets the presenter flag, this guard makes further taps do nothing while
        // logout proceeds, including a second logout tap.
        if (getPresenter().isLogout()) {
            return;
        }
        // Ids other than the six handled ones fall through the switch without effect.
        switch (view.getId()) {
            case R.id.tv_invite_friends_profile:
                getPresenter().onSettingsItemClick(PresenterSettings.SettingsItem.INVITE_FRIENDS);
                break;
            case R.id.tv_settings_edit_profile:
                getPresenter().onSettingsItemClick(PresenterSettings.SettingsItem.EDIT_PROFILE);
                break;
            case R.id.tv_settings_help:
                getPresenter().onSettingsItemClick(PresenterSettings.SettingsItem.HELP);
                break;
            case R.id.tv_settings_contact_us:
                getPresenter().onSettingsItemClick(PresenterSettings.SettingsItem.CONTACT_US);
                break;
            case R.id.tv_settings_terms_of_service:
                getPresenter().onSettingsItemClick(PresenterSettings.SettingsItem.TERMS_OF_SERVICE);
                break;
            case R.id.tv_logout:
                // Logout is not a SettingsItem; it is confirmed through a dialog, and each button
                // choice is logged to analytics with Confirm set to true or false.
                UiUtils.showAlertDialog(getContext(), getString(R.string.logout_alert),
                        new UiUtils.DialogListener() {
                            @Override
                            public void onOk() {
                                Analytics.logEvent(Event.PROFILE_LOGOUT_ALERT, "Confirm", "true");
                                // Progress is shown before logout is requested, so the screen
                                // signals work while the parent handles it.
                                progressLayout.setProgressVisibility(true);
                                getPresenter().logout();
                            }

                            @Override
                            public void onCancel() {
                                Analytics.logEvent(Event.PROFILE_LOGOUT_ALERT, "Confirm", "false");
                            }
                        });
                break;
        }
    }


    String getString(int resId) {
        return getContext().getString(resId);
    }
}
