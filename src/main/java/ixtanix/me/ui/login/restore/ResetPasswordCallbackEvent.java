/*
 * Event type that carries a single package-private message string.
 */
package ixtanix.me.ui.login.restore;

public class ResetPasswordCallbackEvent {
    String message;
}
