/*
 * Carries the email address for a password reset.
 */
package ixtanix.me.model.rest.request;

public final class ResetPasswordRequest {

    public final String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }

}
