/*
 * Event carrying a look, declared Serializable so it can go through Java serialization.
 */
package ixtanix.me.ui.profile.events;

import com.ixtanix.me.domain.entity.look.Look;

import java.io.Serializable;

public class SelectLookPhotoEvent implements Serializable {
    public final Look look;

    public SelectLookPhotoEvent(final Look look) {
        this.look = look;
    }
}
