/*
 * Maps a user JSON object onto the CurrentUser model. It reuses BaseUserParser for the avatar URL
 * and the gender, and reads login and email with EntityDeserializer.getStringOrNull. id, updatedAt
 * and fbuid are assigned only when their keys are present, so otherwise they keep CurrentUser's
 * own defaults.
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
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.network.gson.EntityDeserializer;

public class CurrentUserDeserializer extends BaseUserParser implements JsonDeserializer<CurrentUser> {

    @Inject
    CurrentUserDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public CurrentUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();
        final CurrentUser user = new CurrentUser();
        if (jsonObject.has("id")) {
            user.id = jsonObject.get("id").getAsString();
        }

        // The url field takes getAvatar's result, which can be the string "null" when no avatar is
        // given.
        user.url = getAvatar(jsonObject);
        user.gender = getGender(jsonObject);
        user.login = EntityDeserializer.getStringOrNull("login", jsonObject);
        user.email = EntityDeserializer.getStringOrNull("email", jsonObject);
        // getAsLong requires a numeric value, or a string that parses as a number.
        if (jsonObject.has("updatedAt")) {
            user.updatedAt = jsonObject.get("updatedAt").getAsLong();
        }
        if (jsonObject.has("fbuid")) {
            user.fbuid = jsonObject.get("fbuid").getAsString();
        }
        return user;
    }
}
