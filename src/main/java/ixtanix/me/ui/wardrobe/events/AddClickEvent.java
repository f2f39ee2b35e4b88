/*
 * An empty marker event: its type alone signals an add click, with no payload.
 */
package ixtanix.me.ui.wardrobe.events;

public class AddClickEvent {
	public AddClickEvent() {
	}
}
