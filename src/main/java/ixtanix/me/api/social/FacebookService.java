/*
 * Abstracts the Facebook operations that FacebookManager needs. Most calls take the manager as
 * context, which exposes the registered activity through getContext, and they report results
 * through the listeners passed in.
 */
package ixtanix.me.api.social;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnMessageSendListener;

import ixtanix.me.model.rest.response.ImageUploadResponse;

public interface FacebookService {
    void destroy();

    boolean onActivityResult(Activity activity, int request, int response, Intent data);

    /**
     * FacebookManager.publishLook checks this to decide between publishing at once and logging in
     * first.
     */
    boolean hasSession(FacebookManager context);

    void publishFeed(FacebookManager context, ImageUploadResponse look, boolean fromUserProfile);

    void login(FacebookManager context, OnLoginListener listener);

    void getFriends(FacebookManager context, OnFriendsListener listener);

    void clear(FacebookManager context);

    void inviteFriends(FacebookManager context, OnMessageSendListener listener);

    void logout(FacebookManager context);
}
