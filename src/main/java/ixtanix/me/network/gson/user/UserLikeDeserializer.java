/*
 * Builds a UserLike from a JSON object. id, login and updatedAt come from the EntityDeserializer
 * helpers, and avatar and sex come from parsing inherited from BaseUserParser. The nested item
 * object is handed back to Gson's context, so whatever adapter is registered for UserLike.LikeItem
 * decides its fields. The item's url then goes through the same avatar resolution as the user's
 * own avatar.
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
import ixtanix.me.model.common.UserLike;
import ixtanix.me.network.gson.EntityDeserializer;

public class UserLikeDeserializer extends BaseUserParser implements JsonDeserializer<UserLike> {

    @Inject UserLikeDeserializer(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public UserLike deserialize(JsonElement jsonElement
            , Type typeOfT
            , JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        UserLike userLike = new UserLike();

        userLike.id = EntityDeserializer.getStringOrNull("id", jsonObject);
        userLike.login = EntityDeserializer.getStringOrNull("login", jsonObject);
        userLike.avatar = getAvatar(jsonObject);
        userLike.sex = getGender(jsonObject);
        userLike.updatedAt = EntityDeserializer.getLongOrZero("updatedAt", jsonObject);

        userLike.item = context.deserialize(jsonObject.getAsJsonObject("item"), UserLike.LikeItem.class);
        // The check keeps a null url away from getAvatarInternal.
        if (userLike.item.url != null) {
            userLike.item.url = getAvatarInternal(userLike.item.url);
        }
        return userLike;
    }
}
