/*
 * Presenter for the email sign-in screen. onSignInClick shows progress on the screen and a
 * blocking progress on the parent LoginGroup, then asks the parent to sign in with the given
 * credentials. On success it clears both progress states and tells the parent to launch the
 * content; on a failure that was not cancelled it also clears them. Server and network errors are
 * logged to analytics with their error kind. A forgot-password tap becomes a ForgotPasswordEvent
 * on the app bus.
 */
package ixtanix.me.ui.login.signin;

import android.content.Context;

import ixtanix.me.App;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.auth.impl.IxtanixCredentials;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.login.LoginGroup;
import ixtanix.me.ui.login.restore.ForgotPasswordEvent;

public class PresenterSignIn extends BasePresenter<LayoutSignIn> {

    @Override
    protected LayoutSignIn createScreen(Context context) {
        return new LayoutSignIn(this);
    }

    public void onSignInClick(String email, String password) {
        // When the screen is detached the request is skipped entirely, so no progress state is
        // switched on.
        if (isAttached()) {
            getScreen().setSignInProgress(true);
            getParent().onBlockingProgress(true);
            getParent().signIn(new IxtanixCredentials(email, password), new RequestListener<UserSession>() {
                @Override
                public void onSuccess(UserSession data) {
                    // The result may arrive after the screen has left. In that case all work is
                    // skipped, including the success analytics event and launchContent.
                    if (isAttached()) {
                        Analytics.logEvent(Event.LOGIN_EMAIL);
                        hide();
                        getParent().launchContent();
                    }
                }

                @Override
                public void onServerError(ServerError response) {
                    // The base handling runs first, then the failure is logged with Error=server;
                    // onNetworkError does the same with Error=network.
                    super.onServerError(response);
                    Analytics.logEvent(Event.LOGIN_EMAIL_FAILED, "Error", "server");
                }

                @Override
                public void onNetworkError() {
                    super.onNetworkError();
                    Analytics.logEvent(Event.LOGIN_EMAIL_FAILED, "Error", "network");
                }

                @Override
                protected void onFail(boolean canceled) {
                    // A cancelled request leaves both progress states untouched. Any other failure
                    // clears them, but only while the screen is attached.
                    if (!canceled && isAttached()) {
                        hide();
                    }
                }
            });
        }
    }

    /**
     * Undoes the two progress calls made before signIn: the parent's blocking progress first, then
     * the screen's own progress.
     */
    private void hide() {
        getParent().onBlockingProgress(false);
        getScreen().setSignInProgress(false);
    }

    public void forgotPasswordClick() {
        // Opening the reset screen is left to whatever subscribes to this event on the bus.
        App.getBus().post(new ForgotPasswordEvent());
    }

    @Override
    public LoginGroup getParent() {
        return (LoginGroup) super.getParent();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Login;
    }
}
