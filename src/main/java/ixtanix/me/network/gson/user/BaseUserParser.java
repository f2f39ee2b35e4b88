/*
 * Holds parsing helpers shared by user-shaped JSON deserializers, plus the API endpoint, which is
 * read once from AppConfig at construction. getAvatar chooses between the "url" and "avatar" keys
 * and turns relative paths into absolute ones with getAvatarInternal. getGender accepts either
 * "gender" or "sex". parseUserInfo fills a UserInfoResponse using the static readers of
 * EntityDeserializer together with these two helpers.
 */
package ixtanix.me.network.gson.user;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtanix.me.domain.entity.common.Gender;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.UserInfoResponse;
import ixtanix.me.network.gson.EntityDeserializer;

public class BaseUserParser {

    /**
     * This is captured once in the constructor, so later changes in AppConfig do not reach an
     * existing parser.
     */
    protected final String endpoint;

    public BaseUserParser(AppConfig appConfig) {
        endpoint = appConfig.endpoint();
    }

    /**
     * "url" takes priority over "avatar". When both are missing, or "avatar" is JSON null, the
     * result is the four-character string "null", not a Java null, so callers cannot test it
     * against null.
     */
    protected String getAvatar(JsonObject object) {
        final String url;
        if (object.has("url")) {
            url = getAvatarInternal(object.get("url").getAsString());
        } else if (object.has("avatar")) {
            final JsonElement avatar = object.get("avatar");
            url = avatar.isJsonNull() ? "null" : getAvatarInternal(avatar.getAsString());
        } else {
            url = "null";
        }
        return url;
    }

    protected String getAvatarInternal(String avatarUrl) {
        // Any value starting with "http", including "https", is kept as-is. Anything else is
        // concatenated onto the endpoint with no separator added: "/a.png" becomes the endpoint
        // followed by "/a.png", so the endpoint and the path must agree on the slash.
        return avatarUrl.startsWith("http") ? avatarUrl : endpoint + avatarUrl;
    }

    protected Gender getGender(JsonObject object) {
        // "gender" wins over "sex", and null is returned when neither exists. valueOf needs the
        // exact enum constant name, so an unknown or differently cased value throws
        // IllegalArgumentException.
        return object.has("gender") ? Gender.valueOf(object.get("gender").getAsString()): object.has("sex") ? Gender.valueOf(object.get("sex").getAsString()) : null;
    }

    /**
     * Fills the caller's object in place. The avatar and gender go through the helpers above, and
     * the other fields are read by name with the EntityDeserializer readers.
     */
    protected void parseUserInfo(UserInfoResponse result, JsonObject jsonObject) {
        result.login = EntityDeserializer.getStringOrNull("login", jsonObject);
        result.email = EntityDeserializer.getStringOrNull("email", jsonObject);
        result.id = EntityDeserializer.getStringOrNull("id", jsonObject);
        result.avatar = getAvatar(jsonObject);
        result.gender = getGender(jsonObject);
        result.created_at = EntityDeserializer.getLongOrZero("created_at", jsonObject);
        result.followers = EntityDeserializer.getIntOrZero("followers", jsonObject);
        result.friends = EntityDeserializer.getIntOrZero("friends", jsonObject);
        result.likes = EntityDeserializer.getIntOrZero("likes", jsonObject);
        result.following = EntityDeserializer.getIntOrZero("following", jsonObject);
        result.comfort = EntityDeserializer.getFloatOrZero("comfort", jsonObject);
        result.fbuid = EntityDeserializer.getStringOrNull("fbuid", jsonObject);
    }
}
