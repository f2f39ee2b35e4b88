/*
 * Binds the auth and session interfaces to their Ixtanix implementations and makes the manager's
 * current session injectable.
 */
package ixtanix.me.core.auth;

import dagger.Provides;

import javax.inject.Singleton;

import ixtanix.me.core.auth.impl.IxtanixAuthService;
import ixtanix.me.core.session.IxtanixSessionManager;
import ixtanix.me.core.session.UserSessionManager;

@dagger.Module(complete = false, library = true)
public final class AuthModule {

  /**
   * Singleton, so every UserSessionManager injection gets the same IxtanixSessionManager instance.
   */
  @Provides @Singleton
  UserSessionManager provideSessionManager(final IxtanixSessionManager manager) {
    return manager;
  }

  @Provides
  AuthService provideAuthService(final IxtanixAuthService authService) {
    return authService;
  }

  @Provides
  UserSession provideUserSession(final UserSessionManager manager) {
    // Unscoped, so the session is read from the manager each time a UserSession is injected.
    return manager.getCurrentUserSession();
  }
}
