/*
 * Declares an empty class with no state or behaviour of its own.
 */
package ixtanix.me.ui.profile.timeline;

public class BackEvent {
}
