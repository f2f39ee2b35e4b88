/*
 * Wraps a list of garments and, as a garments provider, finds one of them by server id. The EMPTY
 * instance stands for having no garments at all.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.Collections;
import java.util.List;

import ixtanix.me.model.entity.garment.GarmentsProvider;

public final class SharedGarmentsResponse implements GarmentsProvider {

    /**
     * Built around an immutable empty list, so isEmpty is true and getGarment always returns null
     * for it.
     */
    public static SharedGarmentsResponse EMPTY = new SharedGarmentsResponse(Collections.emptyList());

    public final List<Garment> items;

    public SharedGarmentsResponse(final List<Garment> items) {
        this.items = items;
    }

    public List<Garment> getGarments() {
        return items;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * Returns the first garment whose serverId equals the argument; a null argument or a null or
     * empty list yields null.
     */
    @Override
    public Garment getGarment(final String serverId) {
        if (!isEmpty()) {
            for (final Garment entity : items) {
                if (serverId != null && serverId.equals(entity.serverId())) {
                    return entity;
                }
            }
        }
        return null;
    }
}
