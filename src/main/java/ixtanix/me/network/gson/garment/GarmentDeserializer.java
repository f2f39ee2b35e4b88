/*
 * Turns one garment JSON object into a Garment entity. The instance method supplies the endpoint
 * from getEndpoint() and delegates to a static builder. GarmentsResponseDeserializer reuses that
 * builder for each list item without going through Gson's Garment adapter. The builder fills the
 * entity from static helpers inherited from EntityDeserializer, then adds tags both as raw JSON
 * text and as a parsed Tags object.
 */
package ixtanix.me.network.gson.garment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixtanix.me.domain.entity.garment.BaseGarment;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.Tags;

import java.lang.reflect.Type;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.gson.EntityDeserializer;

public class GarmentDeserializer extends EntityDeserializer<Garment> {

    @Inject GarmentDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override public Garment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeGarment(json, getEndpoint(), context);
    }

    /**
     * Static so that callers with only an endpoint string can build garments without an instance.
     */
    public static Garment deserializeGarment(JsonElement json, String endpoint, JsonDeserializationContext context) throws JsonParseException {

        // An empty anonymous subclass of BaseGarment carries all the values set below.
        BaseGarment garment = new BaseGarment() {
        };

        JsonObject jsonObject = json.getAsJsonObject();

        garment.setServerId(getId(jsonObject));
        garment.setCreatedAt(getCreatedAt(jsonObject));
        garment.setUpdatedAt(getUpdatedAt(jsonObject));
        // The endpoint is passed in, so the photo URL helper can combine it with the item's data.
        garment.setPhotoUrl(getUrl(jsonObject, endpoint));
        garment.setShared(isShared(jsonObject));
        garment.setLikesCount(getLikesCount(jsonObject));
        garment.setCommentsCount(getCommentsCount(jsonObject));

        // A missing "tags" key yields null, and toString() below then throws NullPointerException.
        JsonObject tagsJson = jsonObject.getAsJsonObject("tags");

        // The exact tags JSON is stored as text next to the parsed Tags, so both forms stay
        // available on the entity.
        garment.setRawTags(tagsJson.toString());
        garment.setTags((Tags) context.deserialize(tagsJson, Tags.class));

        return garment;
    }
}
