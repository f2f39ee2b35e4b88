/*
 * Event recording a like or an unlike of one look, identified by id.
 */
package ixtanix.me.ui.profile.events;

public class LikeLookEvent {
    public final boolean like;
    public final String lookId;

    public LikeLookEvent(final String lookId, final boolean like) {
        this.lookId = lookId;
        this.like = like;
    }

    @Override
    public String toString() {
        // Produces text such as LikeLookEvent{lookId='abc', like=true}.
        return "LikeLookEvent{" +
                "lookId='" + lookId + '\'' +
                ", like=" + like +
                '}';
    }
}
