/*
 * Wraps one look and exposes its timestamps, server id, photo URL and privacy by delegating to it;
 * every accessor needs look to be non-null.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.look.Look;

public final class LookResponse {

    public Look look;

    public long updatedAt() {
        return look.updatedAt();
    }

    public long createdAt() {
        return look.createdAt();
    }

    public String serverId() {
        return look.serverId();
    }

    public String photoUrl() {
        return look.photoUrl();
    }

    public boolean isPrivate() {
        // Privacy is the inverse of the look's shared flag: a look that is not shared counts as
        // private.
        return !look.shared();
    }

    @Override
    public String toString() {
        return "CreateLookResponse{" +
                "look=" + look +
                '}';
    }
}
