/*
 * Converts a JSON object with an "items" array of shared garments into a SharedGarmentsResponse,
 * keeping the array order. Items go through this class's own static builder, not
 * GarmentDeserializer's. That builder differs in four ways. It marks every garment as shared. It
 * reads a "liked" flag. It derives the body part from the parsed tags. It does not store the raw
 * tags JSON. Common fields come from the static helpers inherited from EntityDeserializer, with
 * the endpoint from getEndpoint() passed to each item.
 */
package ixtanix.me.network.gson.garment;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.garment.BaseGarment;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.Tags;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.SharedGarmentsResponse;
import ixtanix.me.network.gson.EntityDeserializer;

public class SharedGarmentsDeserializer extends EntityDeserializer<SharedGarmentsResponse> {

    @Inject SharedGarmentsDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public SharedGarmentsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A missing "items" key gives null from get(), and getAsJsonArray then throws
        // NullPointerException.
        JsonArray garmentsJsonArray = json.getAsJsonObject().get("items").getAsJsonArray();

        List<Garment> garments = new ArrayList<>(garmentsJsonArray.size());

        String endpoint = getEndpoint();
        for(JsonElement item : garmentsJsonArray){
            // Resolves to this class's static deserializeGarment, not the one in
            // GarmentDeserializer.
            garments.add(deserializeGarment(item, endpoint, context));
        }

        return new SharedGarmentsResponse(garments);
    }

    /**
     * Static like its counterpart, so it needs only the endpoint and the context.
     */
    public static Garment deserializeGarment(JsonElement json, String endpoint, JsonDeserializationContext context) {

        BaseGarment garment = new BaseGarment() {
        };

        JsonObject jsonObject = json.getAsJsonObject();

        garment.setServerId(getId(jsonObject));
        garment.setCreatedAt(getCreatedAt(jsonObject));
        garment.setUpdatedAt(getUpdatedAt(jsonObject));
        garment.setPhotoUrl(getUrl(jsonObject, endpoint));
        // Set unconditionally, because every item in this response is treated as shared, whatever
        // the JSON says.
        garment.setShared(true);
        // The "liked" key is read through getBoolean, with false as its last argument.
        garment.setLiked(getBoolean("liked", jsonObject, false));
        garment.setLikesCount(getLikesCount(jsonObject));
        garment.setCommentsCount(getCommentsCount(jsonObject));

        JsonObject tagsJson = jsonObject.getAsJsonObject("tags");

        // The tags must be set before the next line, which reads the body part tag through
        // garment.tags(). Missing tags make the context return null, and that line then throws
        // NullPointerException.
        garment.setTags((Tags) context.deserialize(tagsJson, Tags.class));
        // BodyPart.getForTag maps the tags' bodypart value to the entity's body part.
        garment.setBodyPart(BodyPart.getForTag(garment.tags().bodypart));

        return garment;
    }
}
