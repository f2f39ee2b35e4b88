/*
 * Reports the outcome of an image upload as a fail flag, an optional entity and a public path. The
 * setters return the same instance, so a result can be built in a single expression.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.Entity;

public final class ImageUploadResponse {

    private boolean fail;

    private Entity entity;

    public String path;

    public boolean isFail() {
        return fail;
    }

    /**
     * Returning this allows chaining, e.g. new
     * ImageUploadResponse().setFail(false).setEntity(entity).
     */
    public ImageUploadResponse setFail(final boolean fail) {
        this.fail = fail;
        return this;
    }

    public ImageUploadResponse setEntity(final Entity entity) {
        this.entity = entity;
        return this;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public String toString() {
        return "ImageUploadResponse{" +
                "fail=" + fail +
                ", entity=" + entity +
                ", path='" + path + '\'' +
                '}';
    }
}
