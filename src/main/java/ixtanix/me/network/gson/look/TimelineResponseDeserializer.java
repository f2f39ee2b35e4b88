/*
 * Parses a timeline response. Each element of "items" becomes a Look carrying its publish time,
 * like state, embedded author and full garment objects. Unlike LookDeserializer, this class needs
 * Gson's JsonDeserializationContext. deserialize passes the context into the static
 * deserializeLook, which uses it to turn the nested user through Gson's registered User adapter
 * and gives it to SharedGarmentsDeserializer.deserializeGarment for each garment. Every look built
 * here is marked shared.
 */
package ixtanix.me.network.gson.look;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.BaseLook;
import com.ixtanix.me.domain.entity.look.Look;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.TimeLineResponse;
import ixtanix.me.network.gson.EntityDeserializer;
import ixtanix.me.network.gson.garment.SharedGarmentsDeserializer;

public class TimelineResponseDeserializer extends EntityDeserializer<TimeLineResponse> {

    @Inject
    TimelineResponseDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public TimeLineResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The "items" array is required; an empty array gives an empty TimeLineResponse.
        final JsonArray items = json.getAsJsonObject().get("items").getAsJsonArray();
        final List<Look> looks = new ArrayList<>(items.size());
        final String endpoint = getEndpoint();
        for (JsonElement lookJson : items) {
            // The context is passed down because nested user and garment objects are parsed
            // through Gson rather than by hand.
            final Look look = deserializeLook(lookJson, context, endpoint);
            looks.add(look);
        }
        return new TimeLineResponse(looks);
    }

    public static Look deserializeLook(JsonElement lookJson, JsonDeserializationContext context, String endpoint) {
        final JsonObject lookObject = lookJson.getAsJsonObject();

        final BaseLook look = new BaseLook() { };
        look.setServerId(getId(lookObject));
        look.setCreatedAt(getCreatedAt(lookObject));
        look.setUpdatedAt(getUpdatedAt(lookObject));
        look.setPublishedAt(getLongOrZero("publishedAt", lookObject));
        look.setPhotoUrl(getUrl(lookObject, endpoint));
        // Shared is set to true for every look, not read from a privacy flag as LookDeserializer
        // does.
        look.setShared(true);
        look.setCommentsCount(getCommentsCount(lookObject));
        look.setLikesCount(getLikesCount(lookObject));
        look.setViewsCount(getViewsCount(lookObject));
        look.setLiked(isLiked(lookObject));
        final User user;
        // The user is null when the key is absent or its value is not an object; for example,
        // "user": null fails isJsonObject and gives null. Otherwise the context deserializes it
        // with whatever adapter Gson has registered for User.
        if (lookObject.has("user")) {
            final JsonElement userJson = lookObject.get("user");
            user = userJson.isJsonObject() ? (User) context.deserialize(lookObject.getAsJsonObject("user"), User.class) : null;
        } else {
            user = null;
        }
        look.setUser(user);
        // A missing "garments" key gives an empty garment list; each element uses
        // the same endpoint and context as the look.
        final JsonArray jsonArray = lookObject.has("garments") ? lookObject.getAsJsonArray("garments") : new JsonArray();
        // The list is presized from the array, and garments keep their JSON order.
        final ArrayList<Garment> garments = new ArrayList<>(jsonArray.size());
        for (JsonElement jsonElement : jsonArray) {
            Garment garment = SharedGarmentsDeserializer.deserializeGarment(jsonElement, endpoint, context);
            garments.add(garment);
        }
        look.setGarments(garments);
        return look;
    }
}
