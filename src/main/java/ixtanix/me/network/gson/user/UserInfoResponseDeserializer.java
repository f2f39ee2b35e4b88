/*
 * Reads a user profile JSON object into a new UserInfoResponse, with all field mapping done by the
 * inherited parseUserInfo.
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
import ixtanix.me.model.rest.response.UserInfoResponse;

public class UserInfoResponseDeserializer extends BaseUserParser implements JsonDeserializer<UserInfoResponse> {

    @Inject
    UserInfoResponseDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public UserInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();
        final UserInfoResponse result = new UserInfoResponse();
        // Any change to how profile fields are read belongs in BaseUserParser.parseUserInfo,
        // because this method only creates the object and delegates.
        parseUserInfo(result, jsonObject);
        return result;
    }
}
