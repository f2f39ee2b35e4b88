/*
 * Carries a click on a liked item: the list's user, the like item, and either the resolved entity
 * or just its id, depending on the constructor. Whichever of entity and entityId that constructor
 * does not set stays null.
 */
package ixtanix.me.ui.profile.likes;

import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.common.User;

import ixtanix.me.model.common.UserLike;

public class UserLikeClickEvent {
    public final User user;
    public final UserLike.LikeItem item;
    public Entity entity;
    public String entityId;

    public UserLikeClickEvent(User user, UserLike.LikeItem item, Entity entity) {
        this.user = user;
        this.item = item;
        this.entity = entity;
    }

    public UserLikeClickEvent(User user, UserLike.LikeItem item, String itemId) {
        this.user = user;
        this.item = item;
        this.entityId = itemId;
    }

    /**
     * The type is read from the like item, so item must not be null.
     */
    public EntityType getType() {
        return item.type;
    }

    @Override
    public String toString() {
        return "UserLikeClickEvent{" +
                "user=" + user +
                ", item=" + item +
                ", entityId='" + entityId + '\'' +
                ", entity=" + entity +
                '}';
    }
}
