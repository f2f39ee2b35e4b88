/*
 * Callback pair for the start and end of a user session, each receiving the session and a
 * continuation.
 */
package ixtanix.me.core.session;

import ixtanix.me.core.auth.UserSession;

public interface SessionHandler {

    void onStartSession(UserSession userSession, Runnable continuation);

    void onEndSession(UserSession userSession, Runnable continuation);
}
