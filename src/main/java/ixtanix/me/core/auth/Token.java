package ixtanix.me.core.auth;

/**
 * Immutable holder for a token string, such as the Facebook login token.
 */
public final class Token {

  public final String value;

  public Token(final String value) {
    this.value = value;
  }
}
