/*
 * Carries no data; the event's type alone signals that a look was added.
 */
package ixtanix.me.ui.profile.events;

public class AddLookEvent {
}
