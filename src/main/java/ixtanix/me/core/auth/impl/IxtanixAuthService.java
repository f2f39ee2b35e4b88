/*
 * Implements AuthService on top of a lazily created REST client, a session manager and a session
 * handler. Login, Facebook login and sign-up send a request and tag the response with its auth
 * type. The manager then turns the response into a new session, the handler's start step runs, and
 * only then is the caller told. Logout runs the handler's end step first, then sends the logout
 * request with the old token and ends the session.
 */
package ixtanix.me.core.auth.impl;

import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.async.util.ResultListener;

import dagger.Lazy;

import javax.inject.Inject;

import ixtanix.me.core.auth.AuthService;
import ixtanix.me.core.auth.CommonUserData;
import ixtanix.me.core.auth.Token;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.session.SessionHandler;
import ixtanix.me.core.session.UserSessionManager;
import ixtanix.me.model.rest.request.FacebookLoginRequest;
import ixtanix.me.model.rest.request.LoginRequest;
import ixtanix.me.model.rest.response.AuthResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.network.api.AuthRestInterface;
import ixtanix.me.services.AbstractContextService;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.social.FacebookAuthService;
import ixtanix.me.storage.properties.IProperties;
import ixtanix.me.utils.async.Callback;

import retrofit.mime.TypedString;

public final class IxtanixAuthService extends AbstractContextService implements AuthService {

  /**
   * Selects which flag the response callback sets on the AuthResponse before the session is
   * created.
   */
  enum AuthType {
    signIn, signUp, faceBook
  }

  final UserSessionManager userSessionManager;
  final SessionHandler sessionHandler;
  final Lazy<AsyncService<AuthRestInterface>> lazyAuthInterface;
  final IProperties commonUserData;
  /**
   * Set only by login, Facebook login, register and logout. While false, release and releaseContext do not touch
   * the lazy REST service and cancelSessionRequest does not end the session.
   */
  private boolean isAuthServiceInitialized;
  /**
   * Holds the pending getUserSession callback, and cancelSessionRequest nulls it so a start step
   * that finishes later delivers nothing.
   */
  private Callback<UserSession> userSessionCallback;

  @Inject
  IxtanixAuthService(final UserSessionManager userSessionManager, final SessionHandler sessionHandler,
                    final Lazy<AsyncService<AuthRestInterface>> lazyAuthService,
                    @CommonUserData final IProperties commonUserProperties) {
    this.userSessionManager = userSessionManager;
    this.sessionHandler = sessionHandler;
    this.lazyAuthInterface = lazyAuthService;
    this.commonUserData = commonUserProperties;
  }

  @Override
  public void login(final IxtanixCredentials credentials, final RequestListener<UserSession> listener) {
    // The flag is set before the lazy client is first obtained, so later release calls know there
    // is a client to free.
    isAuthServiceInitialized = true;
    // Acquiring with this service as the context ties the request to it, and releaseContext later
    // releases under the same key.
    lazyAuthInterface
            .get()
            .acquire(this)
            .onResult(getAuthResponseCallback(listener, AuthType.signIn))
            .login(LoginRequest.fromIxtanixCredentials(credentials));
  }

  @Override
  public void facebookLogin(final FacebookAuthService facebookAuthService, final RequestListener<UserSession> listener) {
    facebookAuthService.login(new Callback<Token>() {
      @Override
      public void onSuccess(final Token token) {
        // Signals progress with a null value once the Facebook token arrives, before the backend
        // request starts.
        listener.intermediateResult(null);
        // Set only after the Facebook step succeeds, so a failed Facebook login leaves the release
        // calls doing nothing.
        isAuthServiceInitialized = true;
        lazyAuthInterface
                .get()
                .acquire(IxtanixAuthService.this)
                .onResult(getAuthResponseCallback(listener, AuthType.faceBook))
                .facebookLogin(FacebookLoginRequest.fromFacebookToken(token));
      }

      @Override
      public void onError(final Exception exception) {
        listener.onError(exception);
        Analytics.logEvent(Event.CREATE_USER_FACEBOOK_FAILED, "Error", "facebook");
      }
    });
  }

  @Override
  public void register(final SignUpCredentials credentials, final RequestListener<UserSession> listener) {
    isAuthServiceInitialized = true;
    lazyAuthInterface
            .get()
            .acquire(this)
            .onResult(getAuthResponseCallback(listener, AuthType.signUp))
            .register(credentials.getTypedLogin(),
                      credentials.getTypedPassword(),
                      credentials.getTypedGender(),
                      credentials.getTypedEmail(),
                      credentials.getTypedAvatar());
  }

  @Override
  public void logout(final Callback<Boolean> callback) {
    isAuthServiceInitialized = true;
    // Captured before the session ends so that the logout request can still send its token.
    final UserSession current = userSessionManager.getCurrentUserSession();
    sessionHandler.onEndSession(current, new Runnable() {
      @Override
      public void run() {
        // Runs only after the handler's end step calls back. The request result is ignored, and
        // the session ends and success is reported without waiting for the server.
        lazyAuthInterface
                .get()
                .acquire(IxtanixAuthService.this)
                .onResult(ResultListener.VOID)
                .logout(current.getSessionToken());
        userSessionManager.endSession();
        callback.onSuccess(true);
      }
    });
  }

  @Override
  public void resetPassword(final String email, final RequestListener<Object> listener) {
    // Uses the listener itself as the acquire context rather than this service, and leaves the
    // initialization flag unchanged.
    lazyAuthInterface
            .get()
            .acquire(listener)
            .onResult(listener)
            .resetPassword(new TypedString(email));
  }

  @Override
  public void release(final Object context) {
    // Checking the flag first avoids building the lazy client only to release it.
    if (isAuthServiceInitialized) {
      lazyAuthInterface.get().release(context);
    }
  }

  private ResultListener<AuthResponse> getAuthResponseCallback(final RequestListener<UserSession> actual,
                                                               final AuthType type) {
    return new ResultListener<AuthResponse>() {
      @Override
      public void onSuccess(final AuthResponse data) {
        // Records on the response which request produced it, before the manager builds the session
        // from it.
        switch (type) {
          case signIn:
            data.setSignIn(true);
            break;
          case signUp:
            data.setSignUp(true);
            break;
          case faceBook:
            data.setFaceBook(true);
            break;
        }
        final UserSession userSession = userSessionManager.createNewUserSession(data);
        // The caller's success waits until the handler's start step runs this callback, while
        // errors and cancellation pass straight through.
        sessionHandler.onStartSession(userSession, new Runnable() {
          @Override
          public void run() {
            actual.onSuccess(userSession);
          }
        });
      }

      @Override
      public void onError(final Exception exception) {
        actual.onError(exception);
      }

      @Override
      public void onCancel() {
        actual.onCancel();
      }
    };
  }

  @Override
  public void getUserSession(final Callback<UserSession> callback) {
    userSessionCallback = callback;
    final UserSession userSession = userSessionManager.getCurrentUserSession();
    // Throws instead of calling back when no session is active, so callers must check
    // hasActiveSession first.
    if (userSession.isActive()) {
      sessionHandler.onStartSession(userSession, new Runnable() {
        @Override
        public void run() {
          // Re-read at run time so that a cancelSessionRequest between start and completion
          // suppresses the callback.
          final Callback<UserSession> local = userSessionCallback;
          if (local != null) {
            local.onSuccess(userSession);
          }
        }
      });
    } else {
      throw new IllegalStateException("user session not active");
    }
  }

  @Override
  public boolean hasActiveSession() {
    return userSessionManager.getCurrentUserSession().isActive();
  }

  @Override
  public void cancelSessionRequest() {
    userSessionCallback = null;
    if (isAuthServiceInitialized) {
      // Ends the session only if an auth call has run, so a cancel before any login just drops the
      // callback.
      userSessionManager.endSession();
    }
  }

  @Override
  public void releaseContext(final Object context) {
    // Lets the base class release first, then frees the client acquisition held under this
    // service.
    super.releaseContext(context);
    if (isAuthServiceInitialized) {
      lazyAuthInterface.get().release(this);
    }
  }
}
