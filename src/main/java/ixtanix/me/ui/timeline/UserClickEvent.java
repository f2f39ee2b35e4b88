/*
 * Carries a clicked user; TimelineGroup opens that profile unless the user is null or is the
 * session user.
 */
package ixtanix.me.ui.timeline;

import com.ixtanix.me.domain.entity.common.User;

public class UserClickEvent {
    public final User user;

    public UserClickEvent(User user) {
        this.user = user;
    }
}
