/*
 * Event class with no fields or behaviour, in the sign-in package.
 */
package ixtanix.me.ui.login.signin;

public class ChoseLookPictureEvent {
}
