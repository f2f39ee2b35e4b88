/*
 * Turns a list response into a LooksResponse, handing each element of its "items" array to
 * LookDeserializer.deserializeLook. The endpoint is read once and reused for every item.
 */
package ixtanix.me.network.gson.look;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ixtanix.me.domain.entity.look.Look;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.LooksResponse;
import ixtanix.me.network.gson.EntityDeserializer;

public class LooksResponseDeserializer extends EntityDeserializer<LooksResponse> {

    @Inject
    LooksResponseDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public LooksResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The body must be an object that holds an "items" array; an empty array yields an empty
        // LooksResponse. If the key is missing, get returns null and the chained call throws.
        final JsonArray items = json.getAsJsonObject().get("items").getAsJsonArray();

        final List<Look> looks = new ArrayList<>(items.size());
        final String endpoint = getEndpoint();
        // Looks are appended in array order, so the response keeps the server's ordering.
        for (JsonElement item : items) {
            looks.add(LookDeserializer.deserializeLook(item, endpoint));
        }

        return new LooksResponse(looks);
    }
}
