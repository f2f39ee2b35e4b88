/*
 * Event carrying a user and an integer position for a selected look.
 */
package ixtanix.me.ui.profile.events;

import com.ixtanix.me.domain.entity.common.User;

public class LookSelectedEvent {
    public final User user;
    public final int position;

    public LookSelectedEvent(final User user, final int position) {
        this.user = user;
        this.position = position;
    }
}
