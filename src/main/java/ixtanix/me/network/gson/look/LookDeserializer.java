/*
 * Converts one look JSON object into a Look domain object for Gson. The instance deserialize
 * passes the endpoint from the inherited getEndpoint to the static deserializeLook.
 * LooksResponseDeserializer also calls deserializeLook directly for each item in a list. Ids,
 * timestamps, photo URL and counters come from static helpers inherited from EntityDeserializer.
 * Garment ids are collected only when a "garments" key is present.
 */
package ixtanix.me.network.gson.look;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixtanix.me.domain.entity.look.BaseLook;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.CSValues;

import java.lang.reflect.Type;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.gson.EntityDeserializer;

public class LookDeserializer extends EntityDeserializer<Look> {

    @Inject
    LookDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public Look deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeLook(json, getEndpoint());
    }

    public static Look deserializeLook(JsonElement json, String endpoint) {
        final JsonObject object = json.getAsJsonObject();

        // An empty anonymous subclass of BaseLook serves as the concrete object that the setters
        // fill in.
        final BaseLook look = new BaseLook() { };
        look.setServerId(getId(object));
        look.setCreatedAt(getCreatedAt(object));
        look.setUpdatedAt(getUpdatedAt(object));
        look.setPhotoUrl(getUrl(object, endpoint));
        // The shared flag is the inverse of the JSON privacy flag read by isPrivate.
        look.setShared(!isPrivate(object));

        look.setCommentsCount(getCommentsCount(object));
        look.setLikesCount(getLikesCount(object));
        look.setViewsCount(getViewsCount(object));

        // Without a "garments" key setGarmentIds is never called, so the look keeps BaseLook's
        // default for that field.
        if (object.has("garments")) {
            JsonArray jsonArray = object.getAsJsonArray("garments");
            // The array is sized from the JSON array, so ids keep server order; for example, two
            // garments with ids "a" and "b" give ["a", "b"]. Each element must be an object, or
            // getAsJsonObject throws.
            String[] garmentIds = new String[jsonArray.size()];
            int count = 0;
            for (final JsonElement garment : jsonArray) {
                garmentIds[count++] = getId(garment.getAsJsonObject());
            }
            look.setGarmentIds(new CSValues(garmentIds));
        }
        return look;
    }
}
