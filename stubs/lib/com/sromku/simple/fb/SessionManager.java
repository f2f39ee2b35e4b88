/*
 * Stand-in for Simple Facebook's SessionManager (com.sromku.simple.fb.SessionManager): a local sign-in
 * service in place of Facebook's. A login opens a com.facebook.Session whose access token is
 * "fb-<id>-<name>" (the name URL-encoded, UTF-8), the token that the app's backend replacement accepts.
 * Who signs in is set by setSignInPerson (default id "100001", name "Alex"); everyone who has signed in
 * during this process is kept in a static registry (the friends list). Results are delivered on the main
 * thread, after the call returns, as the real library's are. Not the Simple Facebook library.
 */
package com.sromku.simple.fb;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.Session;
import com.facebook.widget.FacebookDialog;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class SessionManager {
    private static String signInId = "100001";
    private static String signInName = "Alex";
    private static String sessionPersonId;
    private static final Set<String> signedInIds = new LinkedHashSet<>();
    private static final AtomicLong postCounter = new AtomicLong();

    private Activity activity;

    SessionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the Facebook person whom the next login signs in.
     */
    public static synchronized void setSignInPerson(String id, String name) {
        signInId = id;
        signInName = name;
    }

    public Activity getActivity() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The stand-in Messenger sends what the dialog held, so the call completes with the id of the sent
     * message.
     */
    public void trackFacebookDialogPendingCall(final FacebookDialog.PendingCall pendingCall, final FacebookDialog.Callback callback) {
        final String messageId = newPostId();
        deliver(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                data.putBoolean("com.facebook.platform.extra.DID_COMPLETE", true);
                data.putString("com.facebook.platform.extra.POST_ID", messageId);
                callback.onComplete(pendingCall, data);
            }
        });
    }

    boolean isLogin() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }

    void login(final OnLoginListener listener) {
        listener.onThinking();
        deliver(new Runnable() {
            @Override
            public void run() {
                SimpleFacebookConfiguration configuration = SimpleFacebook.getConfiguration();
                if (configuration == null || configuration.appId == null) {
                    listener.onFail("SimpleFacebookConfiguration with an app id was not set");
                    return;
                }
                if (!isLogin()) {
                    openSession();
                }
                listener.onLogin();
            }
        });
    }

    void logout(final OnLogoutListener listener) {
        listener.onThinking();
        deliver(new Runnable() {
            @Override
            public void run() {
                Session session = Session.getActiveSession();
                if (session != null) {
                    session.closeAndClearTokenInformation();
                }
                synchronized (SessionManager.class) {
                    sessionPersonId = null;
                }
                listener.onLogout();
            }
        });
    }

    /**
     * Ids of the people other than the one in the open session who signed in during this process.
     */
    static synchronized List<String> otherSignedInIds() {
        List<String> ids = new ArrayList<>(signedInIds);
        ids.remove(sessionPersonId);
        return ids;
    }

    /**
     * A Facebook-style id, "<person id>_<number>", for a post or message of the person in the session
     * (or of the person set to sign in when no session is open).
     */
    static synchronized String newPostId() {
        String owner = sessionPersonId != null ? sessionPersonId : signInId;
        return owner + "_" + postCounter.incrementAndGet();
    }

    static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    private static synchronized void openSession() {
        String token = "fb-" + signInId + "-" + URLEncoder.encode(signInName, StandardCharsets.UTF_8);
        Session.setActiveSession(new Session(token));
        sessionPersonId = signInId;
        signedInIds.add(signInId);
    }
}
