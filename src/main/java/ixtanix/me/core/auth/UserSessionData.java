package ixtanix.me.core.auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Runtime-retained qualifier whose constants are the keys for the user ID and token.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UserSessionData {

  String USER_ID = "user_id";
  String TOKEN = "token";
}
