/*
 * Wraps one garment and exposes its server id, timestamps and photo URL by delegating to it. Each
 * accessor dereferences garment, so the field must be set before any of them is called.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.garment.Garment;

public final class GarmentResponse {

    public Garment garment;

    public String serverId() {
        return garment.serverId();
    }

    public long createdAt() {
        return garment.createdAt();
    }

    public long updatedAt() {
        return garment.updatedAt();
    }

    public String photoUrl() {
        return garment.photoUrl();
    }

    @Override
    public String toString() {
        return "CreateGarmentResponse{" +
                "garment=" + garment +
                '}';
    }
}
