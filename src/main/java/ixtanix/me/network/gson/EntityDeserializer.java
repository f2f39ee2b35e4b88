/*
 * Base class for the Gson deserializers. Its static helpers read common fields (ids, timestamps,
 * counters, flags, URLs) from a JsonObject and use 0, false or null when a key is absent. The held
 * AppConfig lets subclasses prefix relative URLs with the configured endpoint through getEndpoint.
 * deserialize itself is left to subclasses.
 */
package ixtanix.me.network.gson;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ixtanix.me.core.config.AppConfig;

public abstract class EntityDeserializer<T> implements JsonDeserializer<T> {

    /**
     * Key names shared with subclasses. getId treats ID and ITEM_ID as alternatives for the same
     * identifier and tries them in that order.
     */
    public static final String ID = "id";
    public static final String ITEM_ID = "itemId";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String VIEWS_COUNT = "viewsCount";
    public static final String LIKES_COUNT = "likesCount";
    public static final String COMMENTS_COUNT = "commentsCount";
    public static final String SHARED = "shared";
    public static final String PRIVATE = "private";
    public static final String LIKED = "liked";
    public static final String ITEMS = "items";

    private final AppConfig appConfig;

    protected EntityDeserializer(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Subclasses pass this as the endpoint argument of getUrl.
     */
    protected String getEndpoint() {
        return appConfig.endpoint();
    }

    /**
     * Falls back to itemId only when id is absent. The value is returned as a string, so a numeric
     * 42 becomes "42". One of the two keys must hold a primitive, because the result is read from
     * it with no null check.
     */
    public static String getId(JsonObject json) {
        JsonPrimitive primitive = json.getAsJsonPrimitive(ID);
        if (primitive == null) {
            primitive = json.getAsJsonPrimitive(ITEM_ID);
        }
        return primitive.getAsString();
    }

    public static long getCreatedAt(JsonObject json) {
        return getLongOrZero(CREATED_AT, json);
    }

    public static long getUpdatedAt(JsonObject json) {
        return getLongOrZero(UPDATED_AT, json);
    }

    public static int getViewsCount(JsonObject json) {
        return getIntOrZero(VIEWS_COUNT, json);
    }

    public static int getLikesCount(JsonObject json) {
        return getIntOrZero(LIKES_COUNT, json);
    }

    public static int getCommentsCount(JsonObject json) {
        return getIntOrZero(COMMENTS_COUNT, json);
    }

    public static boolean isShared(JsonObject json) {
        return getBoolean(EntityDeserializer.SHARED, json, false);
    }

    /**
     * Stored as an integer, and only 1 gives true. A value of 0 or 2, or an absent key, gives
     * false.
     */
    public static boolean isPrivate(JsonObject json) {
        return getIntOrZero(PRIVATE, json) == 1;
    }

    public static boolean isLiked(JsonObject json) {
        return getIntOrZero(LIKED, json) == 1;
    }

    /**
     * Joins the two strings with no separator: endpoint "E" and url "/p.jpg" give "E/p.jpg". A
     * missing or JSON-null url gives null, not the bare endpoint.
     */
    public static String getUrl(JsonObject json, String endpoint) {
        String url = getStringOrNull("url", json);
        return url == null ? null : endpoint + url;
    }

    public static String getStringOrNull(String name, JsonObject json) {
        JsonElement element = json.get(name);
        // Unlike the numeric helpers, this one checks isJsonNull, so an explicit null value also
        // maps to null.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public static int getIntOrZero(String name, JsonObject json)  {
        JsonElement element = json.getAsJsonPrimitive(name);
        return element == null ? 0 : element.getAsInt();
    }

    public static long getLongOrZero(String name, JsonObject json)  {
        JsonElement element = json.getAsJsonPrimitive(name);
        return element == null ? 0 : element.getAsLong();
    }

    public static float getFloatOrZero(String name, JsonObject json)  {
        JsonElement element = json.getAsJsonPrimitive(name);
        return element == null ? 0 : element.getAsFloat();
    }

    /**
     * A JSON boolean is read directly. Any other primitive is parsed as an int, and only 1 counts
     * as true, so 0 or 3 give false. The default is returned only when the key is absent.
     */
    public static boolean getBoolean(String name, JsonObject json, boolean defaultValue) {
        JsonElement element = json.getAsJsonPrimitive(name);
        if (element != null) {
            if (((JsonPrimitive) element).isBoolean()) {
                defaultValue = element.getAsBoolean();
            } else {
                defaultValue = element.getAsInt() == 1;
            }
        }
        return defaultValue;
    }
}
