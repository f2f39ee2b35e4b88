package ixtanix.me.core.auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Runtime-retained qualifier that marks the shared user properties store, and its constants are
 * the keys stored there. IxtanixAuthService, for example, receives its IProperties through this
 * qualifier.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface CommonUserData {

  String KEY_APP_VERSION = "app_version_code";
  String KEY_USER_AVATAR = "user_avatar";
  String KEY_USER_LOGIN = "user_login";
  String KEY_USER_COMFORT = "user_comfort";
  String KEY_USER_EMAIL = "user_email";
  String KEY_LIKES_COUNT = "likes_count";
  String KEY_FOLLOWERS_COUNT = "followers_count";
  String KEY_FRIENDS_COUNT = "friends_count";
  String KEY_USER_GENDER = "gender";
  String KEY_FACEBOOK_TOKEN = "facebook_token";
}
