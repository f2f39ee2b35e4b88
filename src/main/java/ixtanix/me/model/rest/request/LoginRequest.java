package ixtanix.me.model.rest.request;

import ixtanix.me.core.auth.impl.IxtanixCredentials;

/**
 * Body of POST /auth/login.
 */
public final class LoginRequest {

    public final String email;
    public final String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * The email goes lower-cased, as the credentials give it.
     */
    public static LoginRequest fromIxtanixCredentials(IxtanixCredentials credentials) {
        return new LoginRequest(credentials.getEmail(), credentials.getPassword());
    }
}
