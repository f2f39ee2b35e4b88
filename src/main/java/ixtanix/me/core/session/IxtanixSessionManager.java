/*
 * Keeps the signed-in user's session in memory and mirrors its id and token in the session
 * properties. getCurrentUserSession rebuilds the session lazily from the stored user_id and token.
 * createNewUserSession builds it from an auth response, stores the id and token, and writes the
 * user info into the common properties. Both hand this manager to the injector once the session is
 * active. endSession wipes the in-memory session, both property stores and the session context.
 * The three session methods lock on this instance to guard current; getSessionContext takes no
 * lock.
 */
package ixtanix.me.core.session;

import dagger.Lazy;

import javax.inject.Inject;

import ixtanix.me.core.Injector;
import ixtanix.me.core.auth.CommonUserData;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.auth.UserSessionData;
import ixtanix.me.model.rest.response.AuthResponse;
import ixtanix.me.storage.properties.IProperties;
import ixtanix.me.storage.properties.UserInfoEditorImpl;

/**
 * Default implementations.
 */
public final class IxtanixSessionManager implements UserSessionManager {

    /**
     * Filled by member injection; endSession sets it to null, and it stays null until the next
     * injection.
     */
    @Inject @ManagedContext Lazy<SessionContext> sessionContext;
    /**
     * Null until the first read or new session; after endSession it holds an empty, inactive
     * session rather than null.
     */
    private UserSessionImpl current;

    final IProperties sessionProperties;
    final IProperties commonProperties;
    final Injector injector;

    @Inject
    IxtanixSessionManager(@UserSessionData IProperties sessionProperties,
        @CommonUserData IProperties commonProperties,
        Injector injector) {

        this.sessionProperties = sessionProperties;
        this.commonProperties = commonProperties;
        this.injector = injector;
    }

    @Override
    public synchronized UserSession getCurrentUserSession() {
        // The properties are read only once, and later calls return the cached object even if the
        // stored values change.
        if (current == null) {
            current = new UserSessionImpl();
            current.id = sessionProperties.getString("user_id", null);
            // Without a stored user_id, the token and commonProperties stay null and no injection
            // runs. Because current is now non-null, later calls return this same inactive object.
            if (!current.isActive()) {
                return current;
            }
            current.token = sessionProperties.getString("token", null);
            current.commonProperties = commonProperties;
            // Member injection runs only for an active session, after all of its fields are set.
            injector.inject(this);
        }
        return current;
    }

    @Override
    public synchronized UserSession createNewUserSession(AuthResponse authResponse) {
        current = new UserSessionImpl();
        current.id = authResponse.getUserId();
        current.token = authResponse.getToken();
        // A Facebook sign-in also counts as a first sign-in.
        current.signIn = authResponse.isSignIn() || authResponse.isFaceBook();
        current.signUp = authResponse.isSignUp();
        current.commonProperties = commonProperties;
        // Storing the id and token lets getCurrentUserSession restore this session in a manager
        // that starts with current null.
        sessionProperties.setString("user_id", current.id);
        sessionProperties.setString("token", current.token);
        UserInfoEditorImpl.setUserInfo(authResponse.getUser(), commonProperties);
        injector.inject(this);
        return current;
    }

    @Override
    public SessionContext getSessionContext() {
        return sessionContext.get();
    }

    @Override
    public synchronized void endSession() {
        if (current != null) {
            // Clears the old object's fields, so any caller still holding it now sees an inactive
            // session.
            current.destroy();
        }
        // current becomes a fresh inactive session, not null, so getCurrentUserSession returns it
        // without reading the properties.
        current = new UserSessionImpl();
        sessionProperties.clean();
        commonProperties.clean();
        // The null check makes a repeated endSession skip this block. If the context was never
        // created, get builds it here only to destroy it.
        if (sessionContext != null) {
            sessionContext.get().destroy();
            sessionContext = null;
        }
    }

    private static class UserSessionImpl implements UserSession {

        String id, token;
        boolean signIn;
        boolean signUp;
        IProperties commonProperties;

        @Override
        public boolean isActive() {
            return id != null;
        }

        @Override
        public String getUserId() {
            return id;
        }

        @Override
        public String getSessionToken() {
            return token;
        }

        @Override
        public IProperties getCommonProperties() {
            return commonProperties;
        }

        @Override
        public boolean firstSignIn() {
            return signIn;
        }

        @Override
        public boolean firstSignUp() {
            return signUp;
        }

        void destroy() {
            id = null;
            token = null;
            signIn = false;
            signUp = false;
        }

        @Override
        public String toString() {
            return "UserSessionImpl{" +
                "id='" + id + '\'' +
                ", token='" + token + '\'' +
                ", signIn=" + signIn +
                ", signUp=" + signUp +
                ", commonProperties=" + commonProperties +
                '}';
        }
    }
}
