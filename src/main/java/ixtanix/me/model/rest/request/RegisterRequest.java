/*
 * Holds registration details that cannot change: login, email, password, gender and a photo path.
 */
package ixtanix.me.model.rest.request;

import com.ixtanix.me.domain.entity.common.Gender;

public final class RegisterRequest {

    public final String login;
    public final String password;
    public final Gender gender;
    public final String email;
    public final String photoPath;

    /**
     * The argument order differs from the field order, with email second and password third, so
     * check positions when calling.
     */
    public RegisterRequest(String login, String email, String password, Gender gender, String photo) {
        this.login = login;
        this.password = password;
        this.gender = gender;
        this.email = email;
        this.photoPath = photo;
    }

}
