/*
 * Holds the profile fields avatar, login and email; getAvatarUrl returns the avatar field.
 */
package ixtanix.me.model.rest.response;

public final class UpdateUserInfoResponse {

    public String avatar;

    public String login;

    public String email;

    public String getAvatarUrl() {
        return avatar;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }
}
