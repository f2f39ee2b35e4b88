/*
 * Holds the current user's profile fields and exposes them through getters, some under other
 * names: url is returned as the avatar and fbuid as the Facebook token.
 */
package ixtanix.me.model.common;

import com.ixtanix.me.domain.entity.common.Gender;

public final class CurrentUser {

  public String id, url, login, email;
  public String fbuid;
  public Gender gender;
  public long updatedAt;

  public String getId() {
    return id;
  }

  public String getAvatar() {
    return url;
  }

  public String getLogin() {
    return login;
  }

  public String getEmail() {
    return email;
  }

  public Gender getGender() {
    return gender;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public String getFacebookToken() {
    return fbuid;
  }

  public boolean isFacebookConnected() {
    // Connection is judged only by fbuid being non-null, so an empty string still counts as
    // connected.
    return fbuid != null;
  }

  @Override public String toString() {
    return "CurrentUser{" +
        "id='" + id + '\'' +
        ", url='" + url + '\'' +
        ", login='" + login + '\'' +
        ", email='" + email + '\'' +
        ", gender=" + gender +
        ", updatedAt=" + updatedAt +
        ", fbuid='" + fbuid + '\'' +
        '}';
  }
}
