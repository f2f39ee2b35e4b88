/*
 * Hosts the login presenters and routes bus events to them: the welcome screen comes first, and
 * sign-up, sign-in and forgot-password are opened by their click events. Facebook login goes
 * through the activity. The blockingProgress flag is the shared state. While a Facebook login or
 * progress screen is active, it makes goBack consume back presses and ignores repeated Facebook
 * and forgot-password events. It is cleared on failure, when the group is detached, or by
 * presenters through onBlockingProgress. Photo requests start the camera or gallery, and the
 * result is cropped and handed to the sign-up presenter if that presenter is current.
 */
package ixtanix.me.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.ixtanix.me.domain.utils.Logger;
import com.squareup.otto.Subscribe;

import ixtanix.me.api.resources.PhotoCacheManager;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.auth.impl.IxtanixCredentials;
import ixtanix.me.core.auth.impl.SignUpCredentials;
import ixtanix.me.event.PhotoRequest;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseGroup;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.LoginActivity;
import ixtanix.me.ui.login.restore.ForgotPasswordEvent;
import ixtanix.me.ui.login.restore.PresenterForgotPassword;
import ixtanix.me.ui.login.signin.PresenterSignIn;
import ixtanix.me.ui.login.signup.PresenterSignUp;
import ixtanix.me.ui.login.welcome.PresenterProgress;
import ixtanix.me.ui.login.welcome.PresenterWelcome;
import ixtanix.me.utils.async.Callback;

public final class LoginGroup extends BaseGroup {
    /**
     * True while navigation must be frozen; read by goBack and by the Facebook and forgot-password
     * handlers.
     */
    private boolean blockingProgress;

    @Override
    public String getTag() {
        return "login";
    }

    @Override
    protected BasePresenter getFirstPresenter() {
        return new PresenterWelcome();
    }

    @Override
    protected PhotoCacheManager createPhotoCacheManager() {
        return new PhotoCacheManager("login", getActivity());
    }

    @Subscribe
    public void onSignUpClickEvent(SignUpClickEvent event) {
        PresenterSignUp presenterSignUp = new PresenterSignUp();
        show(presenterSignUp);
    }

    @Subscribe
    public void onSignInClickEvent(SignInClickEvent event) {
        PresenterSignIn presenterSignIn = new PresenterSignIn();
        show(presenterSignIn);
    }

    @Subscribe
    public void onFacebookLoginEvent(final FacebookLoginEvent event) {
        // Repeat Facebook events are ignored until the running attempt clears the flag.
        if (!blockingProgress) {
            blockingProgress = true;
            getActivity().facebookLogin(new RequestListener<UserSession>() {
                @Override
                public void onSuccess(UserSession data) {
                    // If the group is detached, the flag is cleared so that a later attempt can
                    // start.
                    if (isAttached()) {

                        // The create field of the event chooses between the sign-up and login
                        // analytics events.
                        Analytics.logEvent(event.create
                                ? Event.CREATE_USER_FACEBOOK
                                : Event.LOGIN_FACEBOOK);
                        getActivity().launchContentActivity(true);
                    } else {
                        blockingProgress = false;
                    }
                }

                @Override
                public void onUnknownError(Exception ex) {
                    // Unknown errors clear the flag and are logged; the base handler is not
                    // called.
                    blockingProgress = false;
                    Logger.warn("facebook: ", ex);
                }

                @Override
                public void onServerError(ServerError error) {
                    super.onServerError(error);

                    // Logs a server failure under the event type that the create field selects.
                    Analytics.logEvent(event.create
                                    ? Event.CREATE_USER_FACEBOOK_FAILED
                                    : Event.LOGIN_FACEBOOK_FAILED,
                            "Error", "server"
                    );
                }

                @Override
                protected void onFail(boolean canceled) {
                    Logger.debug("facebook: ", "onFail");
                    blockingProgress = false;
                    // Leaves the progress screen if it is showing. goBack works here because
                    // blockingProgress was cleared just above; otherwise the override would
                    // swallow the call.
                    if (getCurrent() != null) {
                        Class currentClass = getCurrent().getClass();
                        if (PresenterProgress.class == currentClass) {
                            goBack();
                        }
                    }
                }

                @Override
                public void intermediateResult(Object result) {
                    showProgress();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("login group onResume");
    }

    @Subscribe
    public void onForgotPasswordClickEvent(ForgotPasswordEvent event) {
        // Ignored while a blocking operation is running.
        if (!blockingProgress) {

            Analytics.logEvent(Event.LOGIN_RESET_PASSWORD);
            PresenterForgotPassword presenterForgotPassword = new PresenterForgotPassword();
            show(presenterForgotPassword);
        }
    }

    @Subscribe
    public void onSourceClickEvent(PhotoRequest event) {
        launchCameraOrGallery(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results carrying this group's photo request codes are handled. A gallery
        // pick stores the selected URI string before cropping; a camera result crops whatever the
        // cache manager holds as current.
        if (resultCode == Activity.RESULT_OK) {
            if (PhotoRequest.checkRequestCode(requestCode)) {
                if (PhotoRequest.isGallery(requestCode)) {
                    getPhotoCacheManager().setGalleryPhotoPath(data.getData().toString());
                }
                getPhotoCacheManager().cropCurrent(getActivity().getUiHelper(), new Callback<String>() {

                    @Override
                    public void onSuccess(final String result) {
                        // The cropped path is posted to the UI helper and reaches the sign-up
                        // presenter only if it is still current; otherwise the path is dropped.
                        getActivity().getUiHelper()
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getCurrent() instanceof PresenterSignUp) {
                                            ((PresenterSignUp) getCurrent()).setPhoto(result);
                                        }
                                    }
                                });
                    }
                });
            }
        }
    }

    @Override
    public LoginActivity getActivity() {
        return (LoginActivity) super.getActivity();
    }

    /**
     * Lets presenters set or clear the blocking flag around their own requests.
     */
    public void onBlockingProgress(boolean progress) {
        blockingProgress = progress;
    }

    /**
     * While blocking, this returns true without navigating, so the back press is consumed.
     */
    @Override
    public boolean goBack() {
        return blockingProgress || super.goBack();
    }

    public void signUp(SignUpCredentials credentials, RequestListener<UserSession> callback) {
        getActivity().register(credentials, callback);
    }

    public void signIn(IxtanixCredentials ixtanixCredentials, RequestListener<UserSession> callback) {
        getActivity().login(ixtanixCredentials, callback);
    }

    public void resetPassword(String email, RequestListener<Object> callback) {
        getActivity().resetPassword(email, callback);
    }

    /**
     * Releases the auth-service callbacks that were registered with the given context.
     */
    public void releaseAuthCallback(Object context) {
        getActivity().releaseForAuthService(context);
    }

    private void showProgress() {
        // A detached group neither sets the flag nor shows the progress presenter.
        if (isAttached()) {
            blockingProgress = true;
            PresenterProgress presenterProgress = new PresenterProgress();
            show(presenterProgress);
        }
    }

    /**
     * Leaves login and opens the content activity, passing the same true argument as the Facebook
     * success path.
     */
    public void launchContent() {
        getActivity().launchContentActivity(true);
    }

}
