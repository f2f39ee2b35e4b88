/*
 * Keeps the profile in two places at once: each editor setter updates the shared UserInfo object
 * and writes the same value as a string to the properties, where a null value removes the key. The
 * static methods work on the properties alone. getUserInfo builds a fresh UserInfo from the stored
 * strings, and the two setUserInfo overloads store what the server returned, so a UserInfo read
 * back afterwards reflects it. Numbers are stored as their String.valueOf text and parsed back
 * through getFloat.
 */
package ixtanix.me.storage.properties;

import com.ixtanix.me.domain.entity.common.Gender;

import ixtanix.me.core.auth.CommonUserData;
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.common.UserInfo;
import ixtanix.me.model.common.UserInfoEditor;
import ixtanix.me.model.rest.response.UserInfoResponse;

/**
 * Writes profile changes both to the in-memory UserInfo and to the common properties, under the
 * CommonUserData keys. The static helpers read and write the stored profile directly.
 */
public final class UserInfoEditorImpl implements UserInfoEditor {

    private final UserInfo userInfo;
    private final IProperties properties;

    public UserInfoEditorImpl(UserInfo userInfo, IProperties properties) {
        this.userInfo = userInfo;
        this.properties = properties;
    }

    @Override
    public void setAvatar(String avatar) {
        userInfo.setAvatar(avatar);
        properties.setString(CommonUserData.KEY_USER_AVATAR, avatar);
    }

    @Override
    public void setLogin(String login) {
        userInfo.setLogin(login);
        properties.setString(CommonUserData.KEY_USER_LOGIN, login);
    }

    @Override
    public void setEmail(String email) {
        userInfo.setEmail(email);
        properties.setString(CommonUserData.KEY_USER_EMAIL, email);
    }

    @Override
    public void setGender(Gender gender) {
        userInfo.setGender(gender);
        // A null gender removes the stored key, so getGender then returns null; otherwise the enum
        // constant's name is stored, so that Gender.valueOf can read it back.
        properties.setString(CommonUserData.KEY_USER_GENDER, gender == null ? null : gender.name());
    }

    @Override
    public void setFBuid(String fbuid) {
        // Only the stored Facebook token changes here, because UserInfo has no field for it;
        // Preferences.isFacebookLogin reads the same key.
        properties.setString(CommonUserData.KEY_FACEBOOK_TOKEN, fbuid);
    }

    @Override
    public void setComfort(float comfort) {
        userInfo.setComfort(comfort);
        properties.setString(CommonUserData.KEY_USER_COMFORT, String.valueOf(comfort));
    }

    /**
     * Null when no gender is stored.
     */
    public static Gender getGender(IProperties properties) {
        String gender = properties.getString(CommonUserData.KEY_USER_GENDER, null);
        // Gender.valueOf throws IllegalArgumentException when the stored name matches no constant.
        return gender == null ? null : Gender.valueOf(gender);
    }

    public static UserInfo getUserInfo(IProperties properties) {
        UserInfo info = new UserInfo();
        info.setLogin(properties.getString(CommonUserData.KEY_USER_LOGIN, null));
        info.setEmail(properties.getString(CommonUserData.KEY_USER_EMAIL, null));
        info.setAvatar(properties.getString(CommonUserData.KEY_USER_AVATAR, null));
        info.setGender(getGender(properties));
        info.setComfort(getFloat(properties, CommonUserData.KEY_USER_COMFORT));
        // Counters go through getFloat and are then cast, so "7" gives 7.0 and then 7, and a
        // missing value gives 0.
        info.setFollowers((int) getFloat(properties, CommonUserData.KEY_FOLLOWERS_COUNT));
        info.setFriends((int) getFloat(properties, CommonUserData.KEY_FRIENDS_COUNT));
        info.setLikes((int) getFloat(properties, CommonUserData.KEY_LIKES_COUNT));
        return info;
    }

    /**
     * Stores the profile that the server sent for the current user, counters included.
     */
    public static void setUserInfo(UserInfoResponse info, IProperties properties) {
        properties.setString(CommonUserData.KEY_USER_LOGIN, info.login);
        properties.setString(CommonUserData.KEY_USER_EMAIL, info.email);
        properties.setString(CommonUserData.KEY_USER_AVATAR, info.avatar);
        // A null gender in the response is skipped, so a gender stored earlier stays. The other
        // string fields are written even when null, which removes their keys.
        if (info.gender != null) {
            properties.setString(CommonUserData.KEY_USER_GENDER, info.gender.name());
        }
        properties.setString(CommonUserData.KEY_USER_COMFORT, String.valueOf(info.comfort));
        properties.setString(CommonUserData.KEY_FACEBOOK_TOKEN, info.fbuid);
        properties.setString(CommonUserData.KEY_FOLLOWERS_COUNT, String.valueOf(info.followers));
        properties.setString(CommonUserData.KEY_FRIENDS_COUNT, String.valueOf(info.friends));
        properties.setString(CommonUserData.KEY_LIKES_COUNT, String.valueOf(info.likes));
    }

    /**
     * Stores the user of a sign-in or sign-up answer. Nothing is written for a null user.
     */
    public static void setUserInfo(CurrentUser user, IProperties properties) {
        if (user == null) {
            return;
        }
        // Neither comfort nor the counters are written here, so their stored values stay; gender
        // is written only when present.
        properties.setString(CommonUserData.KEY_USER_LOGIN, user.getLogin());
        properties.setString(CommonUserData.KEY_USER_EMAIL, user.getEmail());
        properties.setString(CommonUserData.KEY_USER_AVATAR, user.getAvatar());
        if (user.getGender() != null) {
            properties.setString(CommonUserData.KEY_USER_GENDER, user.getGender().name());
        }
        properties.setString(CommonUserData.KEY_FACEBOOK_TOKEN, user.getFacebookToken());
    }

    /**
     * Turns a missing key or unparsable text into 0 instead of throwing: "3.5" gives 3.5 and "abc"
     * gives 0.
     */
    private static float getFloat(IProperties properties, String key) {
        String value = properties.getString(key, null);
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
