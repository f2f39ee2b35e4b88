/*
 * Turns a response holding an items array into a UserLooksResponse. Each element is parsed by
 * TimelineResponseDeserializer.deserializeLook with the inherited endpoint, and the resulting list
 * is reversed before it is returned. An absent or empty array yields the shared
 * UserLooksResponse.EMPTY instead of a new object.
 */
package ixtanix.me.network.gson.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixtanix.me.domain.entity.look.Look;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.UserLooksResponse;
import ixtanix.me.network.gson.look.TimelineResponseDeserializer;

public final class UserLooksDeserializer extends BaseUserParser implements JsonDeserializer<UserLooksResponse> {

    @Inject UserLooksDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public UserLooksResponse deserialize(JsonElement jsonElement
            , Type typeOfT
            , JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = jsonElement.getAsJsonObject();

        UserLooksResponse response = new UserLooksResponse();

        // getAsJsonArray returns null when the key is missing and throws ClassCastException when
        // the key holds something other than an array.
        JsonArray looks = jsonObject.getAsJsonArray("items");

        if (looks == null || looks.size() == 0) {
            response = UserLooksResponse.EMPTY;
            return response;
        }

        final List<Look> data = new ArrayList<>(looks.size());

        response.setLooks(data);

        for (JsonElement it: looks) {
            data.add(TimelineResponseDeserializer.deserializeLook(it, context, endpoint));
        }
        // Reversal flips the server order: items a, b, c come back as looks c, b, a.
        Collections.reverse(data);
        return response;
    }
}
