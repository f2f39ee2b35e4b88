/*
 * In-memory caches for one session: per-look info, per-user info and a single weather response.
 * Each is a FixedSizeCache with a size argument, and two of them also get a lifetime. Look entries
 * are created on demand when a look is viewed or its comment count changes, and they are read back
 * by server id. clear empties the look and user caches but leaves the common cache alone.
 */
package ixtanix.me.core.session;

import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.CachedItem;

import ixtanix.me.core.constants.CacheTime;
import ixtanix.me.model.common.LookInfo;
import ixtanix.me.model.rest.response.UserInfoResponse;
import ixtanix.me.model.rest.response.WeatherResponse;
import ixtanix.me.utils.common.FixedSizeCache;

public final class SessionCache {

    /**
     * Created with a size of 32 and no lifetime argument.
     */
    private final FixedSizeCache<LookInfo> editedLooks = new FixedSizeCache<>(32);
    private final FixedSizeCache<UserInfoResponse> usersInfo = new FixedSizeCache<>(8, CacheTime.USER_INFO_EXPIRY_DURATION);
    /**
     * The second argument is a lifetime in milliseconds: 15 seconds for user info, and five minutes
     * here.
     */
    private final FixedSizeCache<CachedItem> common = new FixedSizeCache<>(8, CacheTime.COMMON_CACHE);//5 минут

    /**
     * Creates the entry if it is missing, so a comment count can be recorded before the look is
     * ever viewed.
     */
    public void onTimeLineLookEditedComments(String id, int commentsCount) {
        LookInfo lookInfo = getLookInfo(id);
        lookInfo.setCommentsCount(commentsCount);
    }

    /**
     * Returns true only on the first view recorded in this cache. For example, two calls for the
     * same look give true and then false, unless the cache was cleared in between.
     */
    public boolean viewLook(Look look) {
        LookInfo lookInfo = getFrom(look);
        boolean isViewed = lookInfo.isViewed();
        lookInfo.setViewed(true);
        return !isViewed;
    }

    public LookInfo getTimeLineLookInfo(String lookId) {
        return editedLooks.get(lookId);
    }

    public void resetTimelineLooksInfo() {
        clear();
    }

    public UserInfoResponse getUserInfo(String userId) {
        return usersInfo.get(userId);
    }

    public UserInfoResponse resetUserInfo(String userId) {
        // Resets by storing null under the id instead of removing the entry.
        return usersInfo.put(userId, null);
    }

    public void putUserInfo(String userId, UserInfoResponse info) {
        usersInfo.put(userId, info);
    }
    
    private LookInfo getFrom(Look look) {
        LookInfo result = editedLooks.get(look.serverId());
        if (result == null) {
            editedLooks.put(look.serverId(), result = new LookInfo());
        }
        // The look's values are set on every call, whether the entry is new or already existed.
        result.setValues(look);
        return result;
    }

    private LookInfo getLookInfo(String lookId) {
        LookInfo info = editedLooks.get(lookId);
        if (info == null) {
            editedLooks.put(lookId, info = new LookInfo());
        }
        return info;
    }

    public WeatherResponse getWeatherResponse() {
        // The cast is unchecked at compile time, so anything other than a WeatherResponse stored
        // under this key throws ClassCastException here.
        return (WeatherResponse) common.get("weather");
    }

    public void setWeatherResponse(WeatherResponse weather) {
        common.put("weather", weather);
    }

    /**
     * The common cache, and with it the weather response, survives this call. Both
     * resetTimelineLooksInfo and SessionContext.clearAllCache end up here.
     */
    void clear() {
        editedLooks.clear();
        usersInfo.clear();
    }
}
