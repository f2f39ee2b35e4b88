/*
 * Immutable event pairing a garment with a user; the class is final and both fields are set once.
 */
package ixtanix.me.ui.profile.events;

import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;

public final class ShowGarmentEvent {

    public final Garment garment;
    public final User user;

    public ShowGarmentEvent(final Garment garment, final User user) {
        this.garment = garment;
        this.user = user;
    }
}
