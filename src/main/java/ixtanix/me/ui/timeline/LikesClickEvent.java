/*
 * Immutable event naming an item by ID and type; TimelineGroup answers it by showing
 * PresenterLikes for that item.
 */
package ixtanix.me.ui.timeline;

import ixtanix.me.core.api.UserApi;

public class LikesClickEvent {
    public final String itemId;
    public final UserApi.ItemType itemType;

    public LikesClickEvent(String itemId, UserApi.ItemType itemType) {
        this.itemId = itemId;
        this.itemType = itemType;
    }
}
