/*
 * Stand-in for Simple Facebook's SimpleFacebook (com.sromku.simple.fb.SimpleFacebook): the entry point of
 * the local Facebook sign-in stand-in (see SessionManager). Login opens a local session, friends are the
 * other people who signed in through it in this process, and publishing a feed or sending a message
 * completes with a new id. Listeners hear back on the main thread. Not the Simple Facebook library.
 */
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.actions.SendMessageAction;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnMessageSendListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebook {
    private static SimpleFacebook instance;
    private static SimpleFacebookConfiguration configuration;

    private final SessionManager sessionManager;

    private SimpleFacebook(Activity activity) {
        sessionManager = new SessionManager(activity);
    }

    public static synchronized void setConfiguration(SimpleFacebookConfiguration configuration) {
        SimpleFacebook.configuration = configuration;
    }

    static synchronized SimpleFacebookConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * The one instance, now working on behalf of the given activity.
     */
    public static synchronized SimpleFacebook getInstance(Activity activity) {
        if (instance == null) {
            instance = new SimpleFacebook(activity);
        } else {
            instance.sessionManager.setActivity(activity);
        }
        return instance;
    }

    /**
     * Null until getInstance(Activity) has been called.
     */
    public static synchronized SimpleFacebook getInstance() {
        return instance;
    }

    /**
     * No result of this stand-in travels through activity results, so nothing here is handled.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void login(OnLoginListener listener) {
        sessionManager.login(listener);
    }

    public void logout(OnLogoutListener listener) {
        sessionManager.logout(listener);
    }

    public boolean isLogin() {
        return sessionManager.isLogin();
    }

    public void getFriends(final OnFriendsListener listener) {
        listener.onThinking();
        SessionManager.deliver(new Runnable() {
            @Override
            public void run() {
                if (!sessionManager.isLogin()) {
                    listener.onFail("You are not logged in");
                    return;
                }
                if (!configuration.permissions.contains(Permission.USER_FRIENDS)) {
                    listener.onFail("The user_friends permission was not asked for");
                    return;
                }
                List<Profile> friends = new ArrayList<>();
                for (String id : SessionManager.otherSignedInIds()) {
                    friends.add(new Profile(id));
                }
                listener.onComplete(friends);
            }
        });
    }

    /**
     * The feed dialog, when asked for, is confirmed at once; the post completes with its new id.
     */
    public void publish(Feed feed, boolean withDialog, final OnPublishListener listener) {
        listener.onThinking();
        SessionManager.deliver(new Runnable() {
            @Override
            public void run() {
                if (!sessionManager.isLogin()) {
                    listener.onFail("You are not logged in");
                    return;
                }
                listener.onComplete(SessionManager.newPostId());
            }
        });
    }

    public void sendMessage(String name, String description, String link, String picture,
                            OnMessageSendListener listener, String errorMessage) {
        SendMessageAction action = new SendMessageAction(sessionManager);
        action.setTitle(name);
        action.setMessage(description);
        action.setLink(link);
        action.setPictureLink(picture);
        action.setListener(listener);
        action.setErrorMessage(errorMessage);
        action.execute();
    }

    /**
     * Drops the activity reference; the session stays open.
     */
    public void clean() {
        sessionManager.setActivity(null);
    }
}
