/*
 * Maps a user JSON object to the User domain object with the same avatar and gender rules as
 * BaseUserParser. It also reads isFollowing, but not email or fbuid. Optional keys are assigned
 * only when present, leaving User's defaults otherwise.
 */
package ixtanix.me.network.gson.user;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixtanix.me.domain.entity.common.User;

import java.lang.reflect.Type;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.gson.EntityDeserializer;

public class UserDeserializer extends BaseUserParser implements JsonDeserializer<User> {

    @Inject
    UserDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();
        final User user = new User();
        // id is read only when present, so a user without one keeps User's default id.
        if (jsonObject.has("id")) {
            user.id = jsonObject.get("id").getAsString();
        }

        user.url = getAvatar(jsonObject);
        user.gender = getGender(jsonObject);
        user.login = EntityDeserializer.getStringOrNull("login", jsonObject);
        // getAsBoolean needs a JSON boolean or a string such as "true".
        if (jsonObject.has("isFollowing")) {
            user.isFollowing = jsonObject.get("isFollowing").getAsBoolean();
        }

        if (jsonObject.has("updatedAt")) {
            user.updatedAt = jsonObject.get("updatedAt").getAsLong();
        }
        return user;
    }
}
