/*
 * Wraps a single Look as an event object; getLook returns it unchanged.
 */
package ixtanix.me.ui.timeline.timeline;

import com.ixtanix.me.domain.entity.look.Look;

public class ShowLookEvent {
    Look look;

    public ShowLookEvent(Look look) {
        this.look = look;
    }

    public Look getLook() {
        return look;
    }
}
