/*
 * Runs the sign-in flow and hands off to the content activity. Login, register, Facebook login and
 * password reset go straight to the injected AuthService with the caller's listener. Once the view
 * is built, if AuthService reports an active session, the activity blocks the login group, puts
 * the progress screen up and requests the user session. On success it opens the content activity
 * without animation. sessionRequested marks the pending request so onDestroy can cancel it before
 * releasing this activity from AuthService.
 */
package ixtanix.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtanix.me.presenters.PresentersGroup;

import javax.inject.Inject;

import ixtanix.me.core.auth.AuthService;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.auth.impl.IxtanixCredentials;
import ixtanix.me.core.auth.impl.SignUpCredentials;
import ixtanix.me.network.RequestListener;
import ixtanix.me.ui.login.LoginGroup;
import ixtanix.me.ui.login.welcome.PresenterProgress;
import ixtanix.me.utils.async.Callback;

/**
 * The launcher: the login group (welcome, sign in, sign up, password reset) on a plain frame. With
 * a stored session it shows the progress screen while the session's data loads, then goes on to
 * the content activity.
 */
public final class LoginActivity extends BaseActivity {

    @Inject AuthService authService;

    /**
     * True while a stored session is being loaded.
     */
    private boolean sessionRequested;

    @Override
    protected void beforeCreateView(Bundle savedInstanceState) {
        // Injection runs before the base class's step, so authService is set by the time
        // afterCreateView reads it.
        getApp().getInjector().inject(this);
        super.beforeCreateView(savedInstanceState);
    }

    @Override
    protected ViewGroup setContentView() {
        // The plain frame is both set as the content view and returned to the base class as its
        // root.
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        return root;
    }

    @Override
    protected PresentersGroup getFirstGroup() {
        return new LoginGroup();
    }

    @Override
    protected void afterCreateView(Bundle savedInstanceState) {
        super.afterCreateView(savedInstanceState);
        // This only tells whether a stored session exists; restoreSession is what loads its data.
        if (authService.hasActiveSession()) {
            restoreSession();
        }
    }

    private void restoreSession() {
        LoginGroup group = getCurrentGroup();
        // Input is blocked before the request starts. The progress presenter is pushed only when
        // it is not already current, so it is never shown twice.
        group.onBlockingProgress(true);
        if (!(group.getCurrent() instanceof PresenterProgress)) {
            group.show(new PresenterProgress());
        }
        // The flag is set before the request so onDestroy can cancel it if the activity goes away
        // while waiting; the success callback clears it.
        sessionRequested = true;
        authService.getUserSession(new Callback<UserSession>() {
            @Override
            public void onSuccess(UserSession result) {
                sessionRequested = false;
                // Passing false gives no transition, so the progress screen gives way directly.
                launchContentActivity(false);
            }
        });
    }

    @Override
    public LoginGroup getCurrentGroup() {
        return (LoginGroup) super.getCurrentGroup();
    }

    /**
     * Opens the content activity in place of this one; after a sign-in the switch fades.
     */
    public void launchContentActivity(boolean animate) {
        // Finishing after the start takes this activity off the back stack, so Back from the
        // content activity does not return here.
        startActivity(new Intent(this, ContentActivity.class));
        if (animate) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // A transition of 0, 0 turns the window animation off.
            overridePendingTransition(0, 0);
        }
        finish();
    }

    public void login(IxtanixCredentials credentials, RequestListener<UserSession> listener) {
        authService.login(credentials, listener);
    }

    public void register(SignUpCredentials credentials, RequestListener<UserSession> listener) {
        authService.register(credentials, listener);
    }

    public void facebookLogin(RequestListener<UserSession> listener) {
        authService.facebookLogin(getFacebookManager(), listener);
    }

    public void resetPassword(String email, RequestListener<Object> listener) {
        authService.resetPassword(email, listener);
    }

    public void releaseForAuthService(Object context) {
        authService.release(context);
    }

    @Override
    protected void onDestroy() {
        // Only a request still pending is cancelled. Afterwards the activity is released from the
        // auth service before the base class's teardown runs.
        if (sessionRequested) {
            authService.cancelSessionRequest();
        }
        authService.releaseContext(this);
        super.onDestroy();
    }
}
