/*
 * Identifies an item to report by its id and a type string.
 */
package ixtanix.me.model.rest.request;

public final class ReportRequest {

    /**
     * These are the values meant for itemType; the constructor accepts any string.
     */
    public static final String TYPE_GARMENT = "garment";
    public static final String TYPE_LOOK = "look";

    public final String itemId;
    public final String itemType;

    public ReportRequest(String id, String type) {
        this.itemId = id;
        this.itemType = type;
    }

}
