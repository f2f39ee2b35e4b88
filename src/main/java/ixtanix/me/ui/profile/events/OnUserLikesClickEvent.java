/*
 * Event carrying the id of the look whose likes were clicked.
 */
package ixtanix.me.ui.profile.events;

public class OnUserLikesClickEvent {
    public final String lookId;

    public OnUserLikesClickEvent(final String lookId) {
        this.lookId = lookId;
    }
}
