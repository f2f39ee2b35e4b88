/*
 * Holds a list of users with a separate count field; empty and itemsCount treat a null list as
 * having no users.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.common.User;

import java.util.List;

public final class UsersListResponse {

    /**
     * Nothing here keeps count in step with items; itemsCount gives the actual list size.
     */
    public int count;

    public List<User> items;

    public boolean empty() {
        return items == null || items.isEmpty();
    }

    public int itemsCount() {
        return items == null ? 0 : items.size();
    }

}
