package ixtanix.me.services.social;

import ixtanix.me.core.auth.Token;
import ixtanix.me.utils.async.Callback;

/**
 * Signs the user in with Facebook and hands back the access token for the server's Facebook login.
 */
public interface FacebookAuthService {

    void login(Callback<Token> facebookTokenCallback);
}
