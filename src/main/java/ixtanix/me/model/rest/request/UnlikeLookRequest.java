/*
 * Builds an unlike request by joining the garments' server ids with commas. Ids a, b, c give
 * "a,b,c", and an empty list gives an empty string.
 */
package ixtanix.me.model.rest.request;

import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.List;

public final class UnlikeLookRequest {

    /**
     * Holds the unlike state as the string "2", unlike the integer field in LikeLookRequest.
     */
    private static final String UNLIKE = "2";
    public String like = UNLIKE;
    public String garments;

    public UnlikeLookRequest(List<Garment> garments) {
        StringBuilder sb = new StringBuilder();
        for (Garment garment : garments) {
            sb.append(garment.serverId()).append(",");
        }
        // drop the trailing separator
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        this.garments = sb.toString();
    }

}
