/*
 * Holds a user's public profile as cacheable data: login, gender, avatar, counters, ids and a
 * comfort value. Following is stored as an integer and read through isFollowing.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.utils.CachedItem;

public class UserInfoResponse extends CachedItem {
    public String login;

    public Gender gender;

    public long created_at;

    public String avatar;

    public int followers;

    public int friends;

    public int likes;

    public String id;

    /**
     * This is an integer flag rather than a boolean; see isFollowing.
     */
    public int following;

    public float comfort;

    public String fbuid;

    public String email;

    /**
     * Only exactly 1 counts as following, so 0, 2 or -1 all read as not following.
     */
    public boolean isFollowing() {
        return following == 1;
    }

    /**
     * fbuid and email are left out of this text.
     */
    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "login='" + login + '\'' +
                ", gender='" + gender + '\'' +
                ", created_at=" + created_at +
                ", avatar='" + avatar + '\'' +
                ", followers=" + followers +
                ", friends=" + friends +
                ", likes=" + likes +
                ", id='" + id + '\'' +
                ", following=" + following +
                ", comfort=" + comfort +
                '}';
    }
}
