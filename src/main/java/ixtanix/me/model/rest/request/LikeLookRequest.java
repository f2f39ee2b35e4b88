/*
 * Carries a like state for a look together with the look's garments.
 */
package ixtanix.me.model.rest.request;

import com.ixtanix.me.domain.entity.garment.DressMeGarment;

import java.util.List;

public final class LikeLookRequest {
    /**
     * Defines the values for liked: 0 removes a like, 1 likes and 2 unlikes. The constructor does
     * not check that liked is one of them.
     */
    public static final int REMOVE_LIKE = 0;
    public static final int LIKE = 1;
    public static final int UNLIKE = 2;

    public int liked;
    public List<DressMeGarment> garments;

    public LikeLookRequest(int liked, List<DressMeGarment> dressMeGarments) {
        this.liked = liked;
        this.garments = dressMeGarments;
    }
}
