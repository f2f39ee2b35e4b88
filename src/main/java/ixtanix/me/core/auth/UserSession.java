package ixtanix.me.core.auth;

import ixtanix.me.storage.properties.IProperties;

/**
 * Read view of a session: activity, identity, token, first sign-in and sign-up flags, and shared
 * properties.
 */
public interface UserSession {

  boolean isActive();

  String getUserId();

  String getSessionToken();

  boolean firstSignIn();

  boolean firstSignUp();

  IProperties getCommonProperties();
}
