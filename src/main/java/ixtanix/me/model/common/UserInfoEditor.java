/*
 * Setter contract for the avatar, login, email, gender, Facebook id and comfort value of a user.
 */
package ixtanix.me.model.common;

import com.ixtanix.me.domain.entity.common.Gender;

public interface UserInfoEditor {

  void setAvatar(String avatar);

  void setLogin(String login);

  void setEmail(String email);

  void setGender(Gender gender);

  void setFBuid(String fbuid);

  void setComfort(float comfort);
}
