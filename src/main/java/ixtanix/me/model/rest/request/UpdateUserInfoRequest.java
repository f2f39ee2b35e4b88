/*
 * Holds user profile changes that cannot change once built: login, email, new and current
 * password, and a photo path.
 */
package ixtanix.me.model.rest.request;

public final class UpdateUserInfoRequest {

    public final String login;
    public final String passwordNew;
    public final String passwordCurrent;
    public final String photoPath;
    public final String email;

    /**
     * The argument order differs from the field order, with email second, and the photo path comes
     * from filePath.
     */
    public UpdateUserInfoRequest(String login, String email, String passwordNew, String passwordCurrent, String filePath) {
        this.login = login;
        this.passwordNew = passwordNew;
        this.passwordCurrent = passwordCurrent;
        this.email = email;
        this.photoPath = filePath;
    }

}
