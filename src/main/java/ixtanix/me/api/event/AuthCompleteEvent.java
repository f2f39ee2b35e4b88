/*
 * Immutable outcome of an authentication attempt. The boolean constructor records a success and
 * whether it was a sign-up; both ServerError constructors record a failure with signUp false, and
 * the two-argument one can also mark it canceled.
 */
package ixtanix.me.api.event;

import ixtanix.me.model.rest.ServerError;

public final class AuthCompleteEvent {
    public final boolean signUp;
    public final boolean success;
    public final boolean canceled;
    public final ServerError error;

    public AuthCompleteEvent(boolean signUp) {
        this.signUp = signUp;

        this.success = true;
        this.error = null;
        this.canceled = false;
    }

    public AuthCompleteEvent(ServerError error) {
        this.signUp = false;
        this.success = false;

        this.error = error;
        this.canceled = false;
    }

    public AuthCompleteEvent(ServerError error, boolean canceled) {
        this.error = error;
        this.canceled = canceled;

        this.signUp = false;
        this.success = false;
    }
}
