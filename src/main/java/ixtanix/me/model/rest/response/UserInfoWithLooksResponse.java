/*
 * Extends the user profile with that user's list of looks; the count treats a missing list as
 * zero.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

public final class UserInfoWithLooksResponse extends UserInfoResponse {
    List<Look> looks;

    public int getLooksCount() {
        // A null list gives 0 rather than an exception.
        return looks == null ? 0 : looks.size();
    }

    public void setLooks(final List<Look> looks) {
        this.looks = looks;
    }

    /**
     * Returns the same object typed as its parent, not a copy.
     */
    public UserInfoResponse getUserInfoResponse() {
        return this;
    }

    public List<Look> getLooks() {
        return looks;
    }
}
