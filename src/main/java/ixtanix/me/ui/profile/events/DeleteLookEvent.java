/*
 * Event naming the look that was deleted.
 */
package ixtanix.me.ui.profile.events;

import com.ixtanix.me.domain.entity.look.Look;

public class DeleteLookEvent {
    public final Look look;

    public DeleteLookEvent(final Look look) {
        this.look = look;
    }
}
