/*
 * Event requesting a users list of one request type for a user, where a null user stands for the
 * session user, matching the null id in PresenterUsersList.
 */
package ixtanix.me.ui.profile.events;

import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

import ixtanix.me.model.entity.garment.GarmentsProvider;
import ixtanix.me.model.rest.request.UsersRequestType;

public class ShowUsersEvent {

    public final UsersRequestType requestType;
    public final User user;
    /**
     * Left null by the two-argument constructor and reassignable, unlike user and requestType.
     */
    public List<Look> looks;
    public GarmentsProvider garments;

    public ShowUsersEvent(final User user, final UsersRequestType requestType, final List<Look> looks, final GarmentsProvider garments) {
        this.user = user;
        this.requestType = requestType;
        this.looks = looks;
        this.garments = garments;
    }

    public ShowUsersEvent(final User user, final UsersRequestType requestType) {
        this.user = user;
        this.requestType = requestType;
    }

    public boolean isCurrentUser() {
        return user == null;
    }

    /**
     * Null for the session user, otherwise the user's id.
     */
    public String getUserId() {
        return isCurrentUser() ? null : user.getId();
    }
}
