/*
 * Shows either the privacy policy or the terms of service, chosen by the SettingsTextType given at
 * construction. That type selects the title resource, the bundled HTML asset that LayoutText.setUp
 * loads, and the analytics screen.
 */
package ixtanix.me.ui.settings.main;

import android.content.Context;

import com.ixtanix.me.R;

import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.utils.Utils;

public class PresenterText extends BaseContentPresenter<LayoutText> {
    final SettingsTextType settingsTextType;

    @Override
    protected Screens getScreenForAnalytic() {
        Screens ret = null;
        // Both enum values are mapped here; ret starts as null for any value that is not listed.
        switch (settingsTextType) {
            case PRIVACY_POLICY:
                ret = Screens.Terms_Privacy_policy;
                break;
            case TERMS_OF_SERVICE:
                ret = Screens.Terms_of_service;
                break;
        }
        return ret;
    }

    /**
     * Each constant pairs a caption resource with an asset path relative to the app's asset
     * folder.
     */
    public enum SettingsTextType {
        PRIVACY_POLICY(R.string.privacy_caption, "html/privacy_policy.html"),
        TERMS_OF_SERVICE(R.string.terms_caption, "html/terms_of_service.html");

        public final int titleRes;
        public final String fileName;

        SettingsTextType(int titleRes, String fileName) {
            this.titleRes = titleRes;
            this.fileName = fileName;
        }
    }

    public PresenterText(SettingsTextType settingsTextType) {
        this.settingsTextType = settingsTextType;
    }

    @Override
    protected LayoutText createScreen(Context context) {
        LayoutText layoutText = new LayoutText(this);
        // setUp runs before the screen is returned, so the asset is already loading when the
        // screen is shown.
        layoutText.setUp(settingsTextType);
        return layoutText;
    }

    @Override
    protected String getTitle() {
        return Utils.capitalize(getActivity().getString(settingsTextType.titleRes));
    }

}
