/*
 * Describes a like: the liking user's id, login, gender, avatar and update time, plus the liked
 * item's id, type and url. The item getters return null when item is absent. getAsUser copies the
 * user fields into a new User.
 */
package ixtanix.me.model.common;

import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.common.User;

public final class UserLike {

  public String id, login;
  /**
   * Stored as sex but exposed through getGender.
   */
  public Gender sex;
  public String avatar;
  public long updatedAt;

  public LikeItem item;

  public static class LikeItem {

    public String id;
    public EntityType type;
    public String url;
  }

  public String getUserId() {
    return id;
  }

  public String getLogin() {
    return login;
  }

  public Gender getGender() {
    return sex;
  }

  public String getAvatar() {
    return avatar;
  }

  public EntityType getType() {
    return item == null ? null : item.type;
  }

  public String getItemId() {
    return item == null ? null : item.id;
  }

  public String getItemUrl() {
    return item == null ? null : item.url;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public User getAsUser() {
    // Only id, login, gender and avatar are carried over; updatedAt and item are not copied.
    User user = new User();
    user.id = id;
    user.login = login;
    user.gender = sex;
    user.url = avatar;
    return user;
  }

  @Override public String toString() {
    return "UserLike{" +
        "id='" + id + '\'' +
        ", login='" + login + '\'' +
        ", sex=" + sex +
        ", avatar='" + avatar + '\'' +
        ", item=" + item +
        '}';
  }
}
