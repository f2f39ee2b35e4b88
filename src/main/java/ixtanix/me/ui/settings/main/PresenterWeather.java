/*
 * Opens the weather settings screen, titled with the capitalized weather button string and
 * reported to analytics as Screens.Terms_Weather.
 */
package ixtanix.me.ui.settings.main;

import android.content.Context;

import com.ixtanix.me.R;

import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.utils.Utils;

public class PresenterWeather extends BaseContentPresenter<LayoutWeather> {
    @Override
    protected LayoutWeather createScreen(Context context) {
        return new LayoutWeather(this);
    }

    @Override
    protected String getTitle() {
        // Utils.capitalize takes the string resource id directly here, whereas PresenterText
        // capitalizes a string it has already resolved.
        return Utils.capitalize(R.string.weather_button);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Terms_Weather;
    }
}
