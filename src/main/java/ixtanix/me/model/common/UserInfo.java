/*
 * Plain mutable holder of the profile fields with no checks: each setter stores its argument as
 * given, and unset fields keep Java defaults, which are null for the strings and gender and zero
 * for comfort and the counters.
 */
package ixtanix.me.model.common;

import com.ixtanix.me.domain.entity.common.Gender;

/**
 * The signed-in user's profile as the session holds it in memory. UserInfoEditorImpl keeps it in
 * step with the stored common properties.
 */
public final class UserInfo {

  private String login;
  private String email;
  private String avatar;
  private Gender gender;
  /**
   * UserInfoEditorImpl.getUserInfo fills comfort from its stored string, and uses 0 when that
   * string is missing or does not parse.
   */
  private float comfort;
  /**
   * The three counters are read back as floats and truncated, so a stored "12.0" becomes 12.
   */
  private int followers;
  private int friends;
  private int likes;

  public String getLogin() {
    return login;
  }

  public void setLogin(String login) {
    this.login = login;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public Gender getGender() {
    return gender;
  }

  public void setGender(Gender gender) {
    this.gender = gender;
  }

  public float getComfort() {
    return comfort;
  }

  public void setComfort(float comfort) {
    this.comfort = comfort;
  }

  public int getFollowers() {
    return followers;
  }

  public void setFollowers(int followers) {
    this.followers = followers;
  }

  public int getFriends() {
    return friends;
  }

  public void setFriends(int friends) {
    this.friends = friends;
  }

  public int getLikes() {
    return likes;
  }

  public void setLikes(int likes) {
    this.likes = likes;
  }

  @Override
  public String toString() {
    return "UserInfo{" +
        "login='" + login + '\'' +
        ", email='" + email + '\'' +
        ", avatar='" + avatar + '\'' +
        ", gender=" + gender +
        ", comfort=" + comfort +
        ", followers=" + followers +
        ", friends=" + friends +
        ", likes=" + likes +
        '}';
  }
}
