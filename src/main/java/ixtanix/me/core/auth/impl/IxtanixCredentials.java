package ixtanix.me.core.auth.impl;

import ixtanix.me.core.auth.AuthService;

/**
 * Email and password pair for a plain login that adds nothing to the base holder.
 */
public final class IxtanixCredentials extends AuthService.UserCredentials {

  public IxtanixCredentials(final String email, final String password) {
    super(email, password);
  }
}
