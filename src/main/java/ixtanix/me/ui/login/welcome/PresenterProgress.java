/*
 * Presenter for the progress screen: it builds a LayoutProgress bound to itself and returns null
 * rather than any Screens value for analytics.
 */
package ixtanix.me.ui.login.welcome;

import android.content.Context;

import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BasePresenter;

public class PresenterProgress extends BasePresenter<LayoutProgress> {
    @Override
    protected Screens getScreenForAnalytic() {
        return null;
    }

    @Override
    protected LayoutProgress createScreen(Context context) {
        return new LayoutProgress(this);
    }
}
