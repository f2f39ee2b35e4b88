/*
 * Holds a fixed list of look builders and a DressMeResponse that can be set separately.
 */
package ixtanix.me.model.entity.look;

import com.ixtanix.me.domain.entity.builder.LookBuilder;

import java.util.List;

import ixtanix.me.model.rest.response.DressMeResponse;

public final class LookModels {

    public final List<LookBuilder> lookModels;
    public DressMeResponse dressMeResponse;

    public LookModels(List<LookBuilder> lookModels) {
        this.lookModels = lookModels;
    }

    /**
     * Treats a null list as empty, just like a list with no elements.
     */
    public boolean isEmpty() {
        return lookModels == null || lookModels.isEmpty();
    }
}
