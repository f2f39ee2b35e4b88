package ixtanix.me.ui;

import android.content.Intent;

import com.ixtanix.me.async.AsyncService;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import ixtanix.me.async.UiService;
import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.auth.AuthService;
import ixtanix.me.event.TokenExpiredEvent;
import ixtanix.me.utils.async.Callback;

/**
 * The signed-in user's activity: the menu groups of BaseContentActivity and the session's API
 * services. A logout, or a token the server no longer takes, ends the session and goes back to
 * the login activity.
 */
public final class ContentActivity extends BaseContentActivity {

    @Inject @UiService AsyncService<UserApi> userApi;
    @Inject @UiService AsyncService<EntitiesApi> entitiesApi;
    @Inject AuthService authService;

    private boolean loggingOut;

    private final Object sessionListener = new Object() {
        @Subscribe
        public void onTokenExpiredEvent(TokenExpiredEvent event) {
            logout();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(sessionListener);
    }

    @Override
    protected void onPause() {
        bus.unregister(sessionListener);
        super.onPause();
    }

    public AsyncService<UserApi> getUserApi() {
        return userApi;
    }

    public AsyncService<EntitiesApi> getEntitiesApi() {
        return entitiesApi;
    }

    /**
     * Ends the session, the Facebook one too, and shows the login activity in a new task.
     */
    public void logout() {
        if (loggingOut) {
            return;
        }
        loggingOut = true;
        authService.logout(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                getFacebookManager().logout();
                Intent intent = new Intent(ContentActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
