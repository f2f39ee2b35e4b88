/*
 * Immutable serializable event holding an entity, its item type and whether the current user owns
 * it; TimelineGroup opens comments for it unless the entity is null.
 */
package ixtanix.me.ui.timeline;

import com.ixtanix.me.domain.entity.Entity;

import java.io.Serializable;

import ixtanix.me.core.api.UserApi;

public class CommentItemEvent implements Serializable{
    public final Entity item;
    public final UserApi.ItemType itemType;
    public final boolean currentUserItem;

    public CommentItemEvent(Entity item, UserApi.ItemType itemType, boolean currentUserItem) {
        this.item = item;
        this.itemType = itemType;
        this.currentUserItem = currentUserItem;
    }
}
