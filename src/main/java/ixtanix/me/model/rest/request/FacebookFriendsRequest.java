/*
 * Carries a list of Facebook user ids under the field name fbuids.
 */
package ixtanix.me.model.rest.request;

import java.util.List;

public final class FacebookFriendsRequest {
    final List<String> fbuids;

    public FacebookFriendsRequest(List<String> friendIds) {
        fbuids = friendIds;
    }
}
