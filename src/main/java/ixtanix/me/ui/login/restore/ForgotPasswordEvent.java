/*
 * Empty marker event; the sign-in presenter posts it on the app bus when forgot-password is
 * tapped.
 */
package ixtanix.me.ui.login.restore;

public class ForgotPasswordEvent {
}
