/*
 * Converts a JSON object holding an "items" array into a GarmentsResponse. Each item goes through
 * GarmentDeserializer's static builder with this instance's endpoint, and the list keeps the
 * array's order.
 */
package ixtanix.me.network.gson.garment;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ixtanix.me.domain.entity.garment.Garment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.GarmentsResponse;
import ixtanix.me.network.gson.EntityDeserializer;

public class GarmentsResponseDeserializer extends EntityDeserializer<GarmentsResponse> {

    @Inject GarmentsResponseDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override public GarmentsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // get("items") returns null when the key is absent, so such a response throws
        // NullPointerException here.
        JsonArray garmentsJsonArray = json.getAsJsonObject().get("items").getAsJsonArray();

        List<Garment> garments = new ArrayList<>(garmentsJsonArray.size());

        // Read once before the loop, so every item in the batch uses the same endpoint.
        String endpoint = getEndpoint();
        for(JsonElement item : garmentsJsonArray){
            // Calls the static builder directly, so a Garment adapter registered in Gson is not
            // consulted for list items.
            garments.add(GarmentDeserializer.deserializeGarment(item, endpoint, context));
        }

        return new GarmentsResponse(garments);
    }
}
