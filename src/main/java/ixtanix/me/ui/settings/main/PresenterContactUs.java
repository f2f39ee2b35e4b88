/*
 * Drives the contact-us screen and sends the user's feedback text. sendFeedback acquires the user
 * API for this presenter, attaches a listener and sends the message. The listener hides the
 * screen's progress on failure or success and logs the outcome; on success it also alerts the user
 * and goes back. onPause releases the API acquired here.
 */
package ixtanix.me.ui.settings.main;

import android.content.Context;

import com.ixtanix.me.R;

import ixtanix.me.model.rest.ServerError;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.ui.UiController;

public class PresenterContactUs extends BaseContentPresenter<LayoutContactUs> {
    @Override
    protected LayoutContactUs createScreen(Context context) {
        return new LayoutContactUs(this);
    }

    void sendFeedback(String textMessage) {
        getUserApi().acquire(this).onResult(new RequestListener<Object>() {
            @Override
            protected void onFail(boolean byTimeout) {
                // The callback can arrive after the screen is gone, so the null check keeps the
                // progress call from failing.
                if (getScreen() != null)
                    getScreen().progressLayout.setProgressVisibility(false);
            }

            @Override
            public void onSuccess(Object feedback) {
                Analytics.logEvent(Event.CONTACT_US_SUCCESS);
                UiController.alert(R.string.feedback_message_sent);
                if (getScreen() != null) {
                    getScreen().progressLayout.setProgressVisibility(false);
                    // goBack runs only when a PresenterContactUs is still found under the parent;
                    // otherwise the success is shown but navigation is skipped.
                    if (getParent().findByTag(PresenterContactUs.class) != null)
                        goBack();
                }
            }

            @Override
            public void onServerError(ServerError serverError) {
                // The base handler runs first; these overrides only add an analytics event tagged
                // server or network.
                super.onServerError(serverError);
                Analytics.logEvent(Event.CONTACT_US_FAIL, "Error", "server");
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                Analytics.logEvent(Event.CONTACT_US_FAIL, "Error", "network");
            }
        }).sendFeedBack(textMessage);
    }

    @Override
    protected void onPause() {
        getUserApi().release(this);
        super.onPause();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Contact_us;
    }

    @Override
    protected String getTitle() {
        return Utils.capitalize(R.string.feedback_button);
    }
}
