/*
 * Empty bus event that makes LoginGroup open the sign-up presenter.
 */
package ixtanix.me.ui.login;

public class SignUpClickEvent {
}
