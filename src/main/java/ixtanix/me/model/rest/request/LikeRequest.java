/*
 * Carries a like flag as an integer, 1 for true and 0 for false.
 */
package ixtanix.me.model.rest.request;

public final class LikeRequest {
    final int like;

    public LikeRequest(boolean like) {
        this.like = like ? 1 : 0;
    }
}
