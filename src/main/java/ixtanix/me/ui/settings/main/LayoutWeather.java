/*
 * Supplies the weather settings screen, which only names its layout resource for the base screen
 * to inflate.
 */
package ixtanix.me.ui.settings.main;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;

public class LayoutWeather extends BaseScreen<PresenterWeather> {
    public LayoutWeather(PresenterWeather presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_settings_weather;
    }
}
