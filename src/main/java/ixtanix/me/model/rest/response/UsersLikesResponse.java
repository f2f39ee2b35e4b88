/*
 * Wraps a list of user likes; isEmpty treats a null list the same as an empty one.
 */
package ixtanix.me.model.rest.response;

import java.util.List;

import ixtanix.me.model.common.UserLike;

public final class UsersLikesResponse {

    List<UserLike> items;

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public List<UserLike> getItems() {
        return items;
    }
}
