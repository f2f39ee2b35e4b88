/*
 * Stand-in for the Facebook SDK's Session (com.facebook.Session): a local, in-memory sign-in session that
 * holds the access token of the person signed in through the Simple Facebook stand-in. The token has the
 * form "fb-<id>-<name>" (see com.sromku.simple.fb.SessionManager), which the backend replacement accepts.
 * Not the Facebook SDK; it talks to no Facebook server.
 */
package com.facebook;

public class Session {
    private static Session activeSession;

    private final String accessToken;
    private boolean opened = true;

    public Session(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The session opened by the last login, or null when none is open.
     */
    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    public static synchronized void setActiveSession(Session session) {
        activeSession = session;
    }

    public String getAccessToken() {
        return opened ? accessToken : null;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Closes this session and, when it is the active one, leaves no active session.
     */
    public void closeAndClearTokenInformation() {
        opened = false;
        synchronized (Session.class) {
            if (activeSession == this) {
                activeSession = null;
            }
        }
    }
}
