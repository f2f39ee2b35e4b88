/*
 * Holds a user's looks and starts from an empty list, so a freshly built response reports itself
 * empty.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.look.Look;

import java.util.Collections;
import java.util.List;

/**
 * Looks that a user has published. EMPTY is shared by every response without looks.
 */
public final class UserLooksResponse {

    public static final UserLooksResponse EMPTY = new UserLooksResponse();

    private List<Look> looks = Collections.emptyList();

    public List<Look> getLooks() {
        return looks;
    }

    public void setLooks(final List<Look> looks) {
        this.looks = looks;
    }

    /**
     * A null list also counts as empty, since setLooks stores whatever it is given.
     */
    public boolean isEmpty() {
        return looks == null || looks.isEmpty();
    }

    @Override
    public String toString() {
        return "UserLooksResponse{" +
                "looks=" + looks +
                '}';
    }
}
