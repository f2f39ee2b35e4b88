/*
 * Keeps a final reference to a list of looks; isEmpty and size treat a null list as empty.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

public final class LooksResponse {

    public final List<Look> items;

    public LooksResponse(final List<Look> items) {
        this.items = items;
    }

    public List<Look> getLooks() {
        return items;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public int size() {
        // A null list counts as 0, which matches isEmpty.
        return items == null ? 0 : items.size();
    }

    @Override
    public String toString() {
        return "LooksResponse{" +
                ", items=" + items +
                '}';
    }
}
