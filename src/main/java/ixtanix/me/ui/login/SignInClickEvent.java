/*
 * Empty bus event that makes LoginGroup open the sign-in presenter.
 */
package ixtanix.me.ui.login;

public class SignInClickEvent {
}
