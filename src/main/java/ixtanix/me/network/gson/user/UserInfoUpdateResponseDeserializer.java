/*
 * Turns a JSON object into an UpdateUserInfoResponse by copying the login and email strings and
 * the avatar computed by the inherited getAvatar. Gson calls deserialize once per value, and the
 * AppConfig constructor argument is passed straight on to BaseUserParser.
 */
package ixtanix.me.network.gson.user;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.UpdateUserInfoResponse;
import ixtanix.me.network.gson.EntityDeserializer;

public class UserInfoUpdateResponseDeserializer extends BaseUserParser
        implements JsonDeserializer<UpdateUserInfoResponse> {

    @Inject UserInfoUpdateResponseDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public UpdateUserInfoResponse deserialize(JsonElement jsonElement
            , Type typeOfT
            , JsonDeserializationContext context) throws JsonParseException {

        // Gson's getAsJsonObject throws IllegalStateException when the element is an array, a
        // primitive or JSON null, so such input fails here before any field is read.
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        UpdateUserInfoResponse updateUserInfoResponse = new UpdateUserInfoResponse();
        updateUserInfoResponse.login = EntityDeserializer.getStringOrNull("login", jsonObject);
        updateUserInfoResponse.avatar = getAvatar(jsonObject);
        updateUserInfoResponse.email = EntityDeserializer.getStringOrNull("email", jsonObject);

        return updateUserInfoResponse;
    }
}
