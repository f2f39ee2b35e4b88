/*
 * Immutable event pairing a LookBuilder with its list position.
 */
package ixtanix.me.ui.dressme;

import com.ixtanix.me.domain.entity.builder.LookBuilder;

public class SaveDressMeLookEvent {

    public final LookBuilder lookBuilder;
    public final int position;

    public SaveDressMeLookEvent(final LookBuilder lookBuilder, final int position) {
        this.lookBuilder = lookBuilder;
        this.position = position;
    }
}
