package ixtanix.me.core.session;

import ixtanix.me.core.auth.UserSession;
import ixtanix.me.model.rest.response.AuthResponse;

/**
 * Creates, restores and ends the single current user session, and exposes its context.
 */
public interface UserSessionManager {

    /**
     * @return user data properties - may be not initialized if now user isn't signed in;
     */
    UserSession getCurrentUserSession();

    UserSession createNewUserSession(AuthResponse response);

    SessionContext getSessionContext();

    void endSession();
}
