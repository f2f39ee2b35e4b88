/*
 * Declares the authentication operations (password and Facebook login, sign-up, logout, password
 * reset, session lookup and release) and the email and password holder that the credential classes
 * extend. Results arrive through listeners or callbacks.
 */
package ixtanix.me.core.auth;

import ixtanix.me.core.auth.impl.IxtanixCredentials;
import ixtanix.me.core.auth.impl.SignUpCredentials;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.ContextService;
import ixtanix.me.services.social.FacebookAuthService;
import ixtanix.me.utils.async.Callback;

public interface AuthService extends ContextService {

  abstract class UserCredentials {
    private final String email;
    private final String password;

    protected UserCredentials(final String email, final String password) {
      this.email = email; this.password = password;
    }

    public String getEmail() {
      // Lowercased on every call, so the same address typed in any case yields one value, and a
      // null email stays null.
      return email == null? null : email.toLowerCase();
    }

    /**
     * Returned unchanged, unlike the email.
     */
    public String getPassword() {
      return password;
    }
  }

  void login(IxtanixCredentials credentials, RequestListener<UserSession> listener);

  void register(SignUpCredentials credentials, RequestListener<UserSession> listener);

  void facebookLogin(FacebookAuthService facebookAuthService, RequestListener<UserSession> listener);

  void logout(Callback<Boolean> callback);

  void resetPassword(final String email, final RequestListener<Object> listener);

  boolean hasActiveSession();

  void getUserSession(final Callback<UserSession> callback);

  void cancelSessionRequest();

  void release(Object context);
}
