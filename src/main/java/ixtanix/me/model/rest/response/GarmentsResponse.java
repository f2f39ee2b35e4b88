/*
 * Keeps a final reference to the list of garments given at construction; isEmpty treats a null
 * list the same as an empty one.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.List;

public final class GarmentsResponse {

    public final List<Garment> garments;

    public GarmentsResponse(final List<Garment> garments) {
        this.garments = garments;
    }

    public boolean isEmpty() {
        return garments == null || garments.isEmpty();
    }
}
