/*
 * Sign-up data that converts each field to a multipart part for the register request.
 */
package ixtanix.me.core.auth.impl;

import com.ixtanix.me.domain.entity.common.Gender;

import java.io.File;

import ixtanix.me.core.auth.AuthService;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public final class SignUpCredentials extends AuthService.UserCredentials {

  private final String login;
  private final Gender gender;
  private final File avatar;


  public SignUpCredentials(final String login, final String password, final Gender gender,
                           final String email, final String avatarPath) {
    super(email, password);
    this.login = login;
    this.gender = gender;
    // The avatar becomes null for a null or empty path or for a path with no existing file, and
    // getTypedAvatar then returns null.
    final File file = avatarPath == null || avatarPath.isEmpty()? null : new File(avatarPath);
    this.avatar = file == null || !file.exists()? null : file;
  }

  public TypedString getTypedLogin() {
    return new TypedString(login);
  }

  public TypedString getTypedPassword() {
    return new TypedString(getPassword());
  }

  public TypedString getTypedGender() {
    return new TypedString(gender.toString());
  }

  public TypedString getTypedEmail() {
    // Uses the email that the base class has already lowercased.
    return new TypedString(getEmail());
  }

  public TypedFile getTypedAvatar() {
    // The file is labelled image/jpg whatever its actual format.
    return avatar == null? null : new TypedFile("image/jpg", avatar);
  }
}
