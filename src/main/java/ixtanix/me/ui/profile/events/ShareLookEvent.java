/*
 * Event asking to share a look, with a flag for private sharing.
 */
package ixtanix.me.ui.profile.events;

import com.ixtanix.me.domain.entity.look.Look;

public class ShareLookEvent {
    public final Look look;
    public final boolean isPrivate;

    /**
     * Defaults to a non-private share.
     */
    public ShareLookEvent(final Look look) {
        this(look, false);
    }

    public ShareLookEvent(final Look look, final boolean isPrivate) {
        this.look = look;
        this.isPrivate = isPrivate;
    }
}
