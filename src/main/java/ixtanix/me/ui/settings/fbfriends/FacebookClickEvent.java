/*
 * Empty marker class with no fields, so only its type can carry meaning.
 */
package ixtanix.me.ui.settings.fbfriends;

public class FacebookClickEvent {
}
