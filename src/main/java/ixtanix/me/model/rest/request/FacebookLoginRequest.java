/*
 * Carries a Facebook access token in access_token.
 */
package ixtanix.me.model.rest.request;

import ixtanix.me.core.auth.Token;

public final class FacebookLoginRequest {
    public final String access_token;

    public FacebookLoginRequest(String accessToken) {
        access_token = accessToken;
    }

    /**
     * Copies the value out of the given Token, which must not be null.
     */
    public static FacebookLoginRequest fromFacebookToken(Token token) {
        return new FacebookLoginRequest(token.value);
    }
}
