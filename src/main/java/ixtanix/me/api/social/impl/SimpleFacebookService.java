/*
 * Facebook integration built on the SimpleFacebook library. The static init must run first: it
 * installs the global configuration (app id, email and friend permissions) and stores the server
 * endpoint. Every instance method then looks up the library instance through the FacebookManager's
 * context and forwards login, friends, messaging, feed publishing and logout to it. Results go to
 * caller listeners, analytics events and UI alerts.
 */
package ixtanix.me.api.social.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixtanix.me.R;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnMessageSendListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import selvevik.uitoolkit.Alerts;

import ixtanix.me.api.social.FacebookManager;
import ixtanix.me.api.social.FacebookService;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.ImageUploadResponse;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.ui.UiController;

public class SimpleFacebookService implements FacebookService {
    /**
     * Static and set only by init; publishFeed prefixes picture paths with it, so init must run
     * before publishFeed or the URL begins with the text "null".
     */
    private static String endpoint;

    public static void init(AppConfig appConfig) {
        final Permission[] permissions = new Permission[]{
                Permission.EMAIL,
                Permission.USER_FRIENDS
        };

        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
                .setPermissions(permissions)
                .setAppId(appConfig.facebookKey())
                .build();

        SimpleFacebook.setConfiguration(configuration);

        endpoint = appConfig.endpoint();
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The call is passed straight to the library instance for this activity, and its answer is
        // returned unchanged.
        return SimpleFacebook.getInstance(activity).onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void login(FacebookManager manager, OnLoginListener listener) {
        SimpleFacebook.getInstance(manager.getContext()).login(listener);
    }

    @Override
    public boolean hasSession(FacebookManager manager) {
        return SimpleFacebook.getInstance(manager.getContext()).isLogin();
    }

    @Override
    public void getFriends(FacebookManager manager, OnFriendsListener listener) {
        SimpleFacebook.getInstance(manager.getContext()).getFriends(listener);
    }

    @Override
    public void destroy() {
        // The no-argument lookup may return null, which is checked; the instance is cleaned only
        // when one exists.
        SimpleFacebook simpleFacebook = SimpleFacebook.getInstance();

        if (simpleFacebook != null) {
            simpleFacebook.clean();
        }
    }

    @Override
    public void inviteFriends(final FacebookManager manager, final OnMessageSendListener listener) {
        String name = manager.getContext().getString(R.string.facebook_invite_friend_message_name);
        String description = manager.getContext().getString(R.string.facebook_invite_friend_message_description);
        String link = "https://app.example/";
        String picture = "https://app.example/images/app-logo.png";

        // The unavailable-message text is passed as sendMessage's last argument.
        String message = manager.getContext().getString(R.string.facebook_invite_friends_unavailable);

        // The wrapping listener records the outcome in analytics before forwarding to the caller's
        // listener, which may be null.
        SimpleFacebook.getInstance(manager.getContext()).sendMessage(name, description, link, picture, new OnMessageSendListener() {
            @Override
            public void onComplete(Bundle bundle) {
                Analytics.logEvent(Event.INVITE_FRIENDS_INVITE_PRESSED, "Result", "Open messenger");

                if (listener != null) {
                    listener.onComplete(bundle);
                }
            }

            @Override
            public void onError(Exception e, Bundle bundle) {
                // A null exception is taken as the messenger app being absent. Its market page is
                // opened, and onError is still forwarded afterwards.
                if (e == null) {
                    Analytics.logEvent(Event.INVITE_FRIENDS_INVITE_PRESSED, "Result", "Messenger is not installed");

                    Utils.openAppOnMarket(manager.getContext(), "com.facebook.orca");
                }

                if (listener != null) {
                    listener.onError(e, bundle);
                }
            }
        }, message);
    }

    @Override
    public void publishFeed(final FacebookManager manager, final ImageUploadResponse look, boolean shareForUser) {
        // shareForUser selects between the "my look" and "other look" strings for both name and
        // description.
        final int nameId = shareForUser ? R.string.facebook_share_my_look_name : R.string.facebook_share_other_look_name;
        final int descriptionId = shareForUser ? R.string.facebook_share_my_look_description : R.string.facebook_share_other_look_description;
        final String link = "https://app.example/";

        // The picture URL is plain concatenation of endpoint and look.path with no separator
        // added, so one of them must supply the slash.
        final Feed feed = new Feed.Builder()
                .setName(manager.getContext().getString(nameId))
                .setDescription(manager.getContext().getString(descriptionId))
                .setPicture(endpoint + look.path)
                .setLink(link)
                .build();

        final OnPublishListener publishListener = new OnPublishListener() {
            @Override
            public void onFail(String reason) {
                // Only a reason starting with the not-installed text raises an alert; any other
                // failure passes silently.
                if (reason != null && reason.startsWith("Facebook app wasn't detected on the device.")) {
                    UiController.alert(R.string.fb_error_not_installed);
                }
            }

            @Override
            public void onComplete(String s) {
                Alerts.showMessage( R.string.facebook_look_was_shared_message);
            }

            // Exceptions are written to the verbose log and shown to the user.
            @Override
            public void onException(Throwable throwable) {
                Log.v("XXX", "onException " + throwable);
                UiController.alert(String.valueOf(throwable));
            }
        };

        SimpleFacebook.getInstance(manager.getContext()).publish(feed, true, publishListener);
    }

    @Override
    public void logout(FacebookManager manager) {
        // Logout is requested only when a session exists. The listener ignores every outcome, so
        // failures are neither reported nor retried.
        if (SimpleFacebook.getInstance(manager.getContext()).isLogin()) {
            SimpleFacebook.getInstance(manager.getContext()).logout(new OnLogoutListener() {
                @Override
                public void onLogout() {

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

    @Override
    public void clear(FacebookManager manager) {
        // Logout runs first because it needs the instance that clean then releases; the null check
        // covers a missing instance.
        logout(manager);
        SimpleFacebook simpleFacebook = SimpleFacebook.getInstance();
        if (simpleFacebook != null) {
            simpleFacebook.clean();
        }
    }
}
