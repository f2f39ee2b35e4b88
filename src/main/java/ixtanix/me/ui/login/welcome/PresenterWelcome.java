/*
 * Presenter for the welcome screen. It creates LayoutWelcome, reports Start_screen for analytics,
 * and turns the screen's two button callbacks into SignUpClickEvent and SignInClickEvent posts on
 * the application bus. It does nothing else with a click.
 */
package ixtanix.me.ui.login.welcome;

import android.content.Context;

import ixtanix.me.App;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.login.SignInClickEvent;
import ixtanix.me.ui.login.SignUpClickEvent;

public class PresenterWelcome extends BasePresenter<LayoutWelcome> {
    @Override
    protected LayoutWelcome createScreen(Context context) {
        // START_SCREEN is logged whenever createScreen builds a new LayoutWelcome.
        Analytics.logEvent(Event.START_SCREEN);
        return new LayoutWelcome(this);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Start_screen;
    }

    public void onSignUpClick() {
        // A fresh event object is posted on every click.
        App.getBus().post(new SignUpClickEvent());
    }

    public void onSignInClick() {
        App.getBus().post(new SignInClickEvent());
    }
}
