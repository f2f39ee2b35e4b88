/*
 * Bridges the app's auth and social features to a FacebookService, turning that service's listener
 * callbacks into the app's Callback results, bus events and server calls. Callers register the
 * hosting activity with onActivityCreate, which getContext and onActivityResult then use, and
 * onActivityDestroy tears down the service and drops the activity. login turns a successful
 * Facebook login into a Token taken from the active Session. loginForLinking uses the same login
 * to link the account on the server through the lazily created UserApi service.
 */
package ixtanix.me.api.social;

import android.content.Intent;

import com.facebook.Session;
import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.domain.utils.Logger;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnMessageSendListener;
import com.sromku.simple.fb.listeners.OnThinkingListetener;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import ixtanix.me.api.ApiException;
import ixtanix.me.api.event.AuthCompleteEvent;
import ixtanix.me.api.social.impl.SimpleFacebookService;
import ixtanix.me.async.UiHelper;
import ixtanix.me.async.UiService;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.auth.Token;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.model.rest.response.ImageUploadResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.social.FacebookAuthService;
import ixtanix.me.ui.BaseActivity;
import ixtanix.me.utils.async.Callback;
import ixtanix.me.utils.async.Callback2;

public class FacebookManager implements FacebookAuthService, OnThinkingListetener {
    /**
     * Not injected: each FacebookManager builds its own SimpleFacebookService.
     */
    private final FacebookService facebookService;

    /**
     * The only mutable field. onActivityCreate sets it and onActivityDestroy clears it, so it is
     * null before the first registration and after a destroy.
     */
    private BaseActivity activity;
    private final Bus bus;
    private final UiHelper uiHelper;
    /**
     * Lazy, so the UserApi service is created only when loginForLinking first reaches a successful
     * login.
     */
    private final Lazy<AsyncService<UserApi>> userApi;

    @Inject
    FacebookManager(
            Bus bus,
            UiHelper uiHelper,
            @UiService Lazy<AsyncService<UserApi>> userApi
    ) {
        facebookService
                = new SimpleFacebookService();
        this.bus = bus;
        this.uiHelper = uiHelper;
        this.userApi = userApi;
    }


    /**
     * Static and synchronized, so concurrent init calls run one at a time while the service class
     * is configured from the app configuration.
     */
    public static synchronized void init(AppConfig appConfig) {
        SimpleFacebookService.init(appConfig);
    }


    public void onActivityCreate(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The service is destroyed before the activity reference is dropped. Afterwards getContext
     * returns null until onActivityCreate runs again.
     */
    public void onActivityDestroy() {
        facebookService.destroy();
        activity = null;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes whichever activity is registered at the time, which is null after
        // onActivityDestroy, and returns the service's answer unchanged.
        return facebookService.onActivityResult(activity, requestCode, resultCode, data);
    }

    public BaseActivity getContext() {
        return activity;
    }

    @Override
    public void login(final Callback<Token> facebookTokenCallback) {
        facebookService.login(this, new OnLoginListener() {
            @Override
            public void onLogin() {
                // The token is read from the active Facebook Session when the callback fires and
                // wrapped as the app's Token.
                facebookTokenCallback.onSuccess(new Token(Session.getActiveSession().getAccessToken()));
            }

            @Override
            public void onNotAcceptingPermissions(Permission.Type type) {
                // The service's state is cleared first. The refused permission type is then
                // reported as a ServerError with code -1 and the type's string as its message.
                facebookService.clear(FacebookManager.this);
                facebookTokenCallback.onError(new ServerError(-1, type + ""));
            }

            @Override
            public void onThinking() {
            }

            @Override
            public void onException(Throwable throwable) {
                // String.valueOf turns a null message into the text "null", so the ServerError
                // never carries a null message.
                facebookTokenCallback.onError(new ServerError(-1, String.valueOf(throwable.getMessage())));
            }

            @Override
            public void onFail(String reason) {
                facebookTokenCallback.onError(new ServerError(-1, reason));
            }
        });
    }

    public void getFriends(final Callback<List<Profile>> callback) {
        facebookService.getFriends(this, new OnFriendsListener() {
            @Override
            public void onComplete(List<Profile> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onException(Throwable throwable) {
                // Exceptions keep the throwable as the cause. Plain failures below carry only the
                // reason, appended to the "facebook: " prefix.
                callback.onError(new ApiException("facebook", throwable));
            }

            @Override
            public void onFail(String reason) {
                callback.onError(new ApiException("facebook: " + reason));
            }
        });
    }

    @Override
    public void onThinking() {
        // These three methods make the manager an OnThinkingListetener in its own right, and each
        // one only logs.
        Logger.debug("facebook", "onThinking");
    }

    @Override
    public void onException(Throwable throwable) {
        Logger.warn("facebook: ", "onException", throwable);
    }

    @Override
    public void onFail(String reason) {
        Logger.debug("facebook", "onFail, " + reason);
    }

    public void invite(OnMessageSendListener listener) {
        facebookService.inviteFriends(this, listener);
    }


    public void loginForLinking(final Callback2<CurrentUser> callback) {
        facebookService.login(this, new OnLoginListener() {
            @Override public void onLogin() {
                // token acquired, link fb to current user
                uiHelper.post(new Runnable() {
                    @Override public void run() {
                        callback.onProgress();
                    }
                });
                // Opening the Lazy creates the UserApi service on first use. The request is
                // acquired for this manager and sends the active Session's access token to
                // linkFacebook, and its success or failure reaches callback through uiHelper.
                userApi.get().acquire(FacebookManager.this).onResult(new RequestListener<CurrentUser>() {
                    @Override
                    public void onSuccess(CurrentUser data) {
                        uiHelper.deliverResult(data, callback);
                    }

                    @Override
                    protected void onFail(boolean canceled) {
                        // The failure is delivered with a null exception, so callback gets no
                        // cause.
                        uiHelper.deliverException(null, callback);
                    }
                }).linkFacebook(Session.getActiveSession().getAccessToken());
            }

            @Override
            public void onNotAcceptingPermissions(Permission.Type type) {
                // Each login failure does two things: it posts an AuthCompleteEvent carrying a
                // ServerError with code -1 and the flag true, and it delivers a null exception to
                // callback. Bus listeners and the callback therefore both see the failure.
                bus.post(new AuthCompleteEvent(new ServerError(-1, String.valueOf(type)), true));
                uiHelper.deliverException(null, callback);
            }

            @Override
            public void onThinking() {
            }

            @Override
            public void onException(Throwable throwable) {
                bus.post(new AuthCompleteEvent(new ServerError(-1, String.valueOf(throwable.getMessage())), true));
                uiHelper.deliverException(null, callback);
            }

            @Override
            public void onFail(String reason) {
                bus.post(new AuthCompleteEvent(new ServerError(-1, reason), true));
                uiHelper.deliverException(null, callback);
            }
        });
    }

    private void post(final Object event) {
        uiHelper.post(new Runnable() {
            @Override public void run() {
                bus.post(event);
            }
        });
    }


    public void publishLook(final ImageUploadResponse look, final boolean fromUserProfile) {
        // With an existing session the feed is published at once. Otherwise a login starts and
        // publishFeed runs only from onLogin, so a refused, failed or thrown login publishes
        // nothing and notifies no one.
        if (facebookService.hasSession(this)) {
            facebookService.publishFeed(this, look, fromUserProfile);
        } else {
            facebookService.login(this, new OnLoginListener() {
                @Override
                public void onLogin() {
                    facebookService.publishFeed(FacebookManager.this, look, fromUserProfile);
                }

                @Override
                public void onNotAcceptingPermissions(Permission.Type type) {
                }

                @Override
                public void onThinking() {
                }

                @Override
                public void onException(Throwable throwable) {
                }

                @Override
                public void onFail(String reason) {
                }
            });
        }
    }

    public void logout() {
        // Delegates to the service, passing this manager as the context.
        facebookService.logout(this);
    }
}
