/*
 * Presenter for the forgot-password screen. onResetClick turns the screen's progress on and asks
 * the parent LoginGroup to send a reset request, using one shared listener. That listener reports
 * the outcome through alerts and analytics. It clears the progress only while the screen is still
 * attached and navigates back on success. onPause hands the same listener to the parent's
 * releaseAuthCallback before the base pause runs.
 */
package ixtanix.me.ui.login.restore;

import android.content.Context;

import com.ixtanix.me.R;

import ixtanix.me.model.rest.ServerError;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.login.LoginGroup;
import ixtanix.me.utils.ui.UiController;

public class PresenterForgotPassword extends BasePresenter<LayoutForgotPassword> {

    /**
     * A single listener instance is reused for every request, so onPause releases exactly the
     * object that was passed to resetPassword. transient keeps it out of Java serialization of the
     * presenter.
     */
    private final transient RequestListener<Object> listener = new RequestListener<Object>() {

        @Override
        protected void onFail(boolean canceled) {
            // The request may end after the screen has gone, so the progress is reset only while
            // the screen is attached.
            if (isAttached())
                getScreen().setResetRequestProgress(false);
        }

        @Override
        public void onServerError(ServerError response) {
            // A non-null error with code 5 gets the restore_error_email_not_exists alert. A null
            // response or any other code falls back to the base handling, and the failure event is
            // logged in both cases.
            if (response != null && response.code == 5) {
                UiController.alert(R.string.restore_error_email_not_exists);
            } else {
                super.onServerError(response);
            }
            Analytics.logEvent(Event.RESET_PASSWORD_FAIL);
        }

        @Override
        public void onSuccess(Object data) {
            Analytics.logEvent(Event.RESET_PASSWORD);
            // The analytics event and the success alert do not depend on the screen. Only the
            // progress reset and the back navigation require it to still be attached.
            UiController.alert(R.string.password_restore_success);
            if (isAttached()) {
                getScreen().setResetRequestProgress(false);
                goBack();
            }
        }
    };

    @Override
    protected LayoutForgotPassword createScreen(Context context) {
        return new LayoutForgotPassword(this);
    }

    /**
     * Calls getScreen without an attach check; the caller shown here is the screen's own click
     * handler.
     */
    public void onResetClick(String username) {
        getScreen().setResetRequestProgress(true);
        getParent().resetPassword(username, listener);
    }

    @Override
    protected void onPause() {
        getParent().releaseAuthCallback(listener);
        super.onPause();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Reset_password;
    }

    /**
     * Narrows the parent's type, so this presenter must be hosted by a LoginGroup or the cast
     * throws ClassCastException.
     */
    @Override
    public LoginGroup getParent() {
        return (LoginGroup) super.getParent();
    }
}
