/*
 * Shows the user's Facebook friends who are returned by the user API, and lets the user follow
 * them or send a Facebook invite. When the screen is created with a stored Facebook login,
 * getFriends asks the Facebook manager for friend profiles, collects their ids, sends them in a
 * FacebookFriendsRequest and puts the returned users into a FriendsAdapter whose follow taps come
 * back to onUserFollow. linkFaceBook logs in for linking, stores the resulting user in the
 * preferences and then runs the same fetch. The user API is acquired with this presenter as owner
 * and released in onPause.
 */
package ixtanix.me.ui.settings.fbfriends;

import android.content.Context;
import android.os.Bundle;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.User;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnMessageSendListener;

import java.util.LinkedList;
import java.util.List;

import ixtanix.me.IxtanixUiController;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.rest.request.FacebookFriendsRequest;
import ixtanix.me.model.rest.response.UsersListResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.utils.async.Callback;
import ixtanix.me.utils.async.Callback2;

public class PresenterFBFriends extends BaseContentPresenter<LayoutFBFriends> implements FriendsAdapter.FollowUserListener {

    @Override
    protected LayoutFBFriends createScreen(Context context) {
        return new LayoutFBFriends(this);
    }

    @Override
    protected void onScreenCreated(LayoutFBFriends layoutFBFriends) {
        // Without a stored Facebook login nothing is fetched here; the two branches differ only in
        // the analytics value and in starting the load.
        boolean isFacebookLogin = getSessionContext().getPreferences().isFacebookLogin();
        if (isFacebookLogin) {
            Analytics.logEvent(Event.INVITE_FRIENDS_SHOW, "Facebook linked", "true");
            getScreen().showLoading();
            getFriends();
        } else {
            Analytics.logEvent(Event.INVITE_FRIENDS_SHOW, "Facebook linked", "false");
        }
    }

    public void invite() {
        if (getSessionContext().isNoNetwork()) {
            Analytics.logEvent(Event.INVITE_FRIENDS_INVITE_PRESSED, "Result", "Can't open in offline");
            IxtanixUiController.noNetworkAlert();
        } else {
            getScreen().showFBProgress();
            // The invite starts only while attached, because the Facebook manager is reached
            // through getActivity().
            if (isAttached())
                getActivity().getFacebookManager().invite(new OnMessageSendListener() {
                    @Override
                    public void onComplete(Bundle bundle) {
                        // The listener can fire after the screen is gone, so a null screen is
                        // skipped; completion and error both just hide the progress.
                        if (getScreen() != null) {
                            getScreen().hideFBProgress();
                        }
                    }

                    @Override
                    public void onError(Exception e, Bundle bundle) {
                        if (getScreen() != null) {
                            getScreen().hideFBProgress();
                        }
                    }
                });
        }
    }

    private void getFriends() {
        getActivity().getFacebookManager().getFriends(new Callback<List<Profile>>() {
            @Override
            public void onSuccess(List<Profile> result) {
                // A null list is handled like an error: the no-network alert when offline,
                // otherwise the empty-list message, and loading is hidden either way.
                if (result == null) {
                    if (isAttached()) {
                        if (getSessionContext().isNoNetwork()) {
                            IxtanixUiController.noNetworkAlert();
                        } else {
                            getScreen().showNoFriendsMessage();
                        }
                        getScreen().hideLoading();
                    }
                } else {
                    // Profile ids are collected in the order Facebook returned them; an empty
                    // friend list still produces a request with no ids.
                    List<String> ids = new LinkedList<>();
                    for (Profile profile : result) {
                        ids.add(profile.getId());
                    }
                    if (isAttached()) {
                        // The API is acquired with this presenter as owner, which pairs with
                        // release(this) in onPause.
                        getUserApi().acquire(PresenterFBFriends.this).onResult(new RequestListener<UsersListResponse>() {
                            @Override
                            public void onSuccess(UsersListResponse response) {
                                getScreen().hideLoading();
                                // An empty result shows the message, but the adapter is still
                                // replaced with the empty list, so an older list does not stay on
                                // screen.
                                if (response.items.size() == 0) {
                                    getScreen().showNoFriendsMessage();
                                }
                                getScreen().setAdapter(new FriendsAdapter(response.items, getActivity(), PresenterFBFriends.this));
                            }

                            @Override
                            public void onNetworkError() {
                                // The inherited network-error handling runs first, then the
                                // loading indicator is hidden.
                                super.onNetworkError();
                                getScreen().hideLoading();
                            }
                        }).requestFacebookFriends(new FacebookFriendsRequest(ids));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (isAttached()) {
                    if (getSessionContext().isNoNetwork()) {
                        IxtanixUiController.noNetworkAlert();
                    } else {
                        getScreen().showNoFriendsMessage();
                    }
                    getScreen().hideLoading();
                }
            }
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.invite_fb_friends;
    }


    public void linkFaceBook() {
        Analytics.logEvent(Event.INVITE_FRIENDS_LINK_FB_PRESSED);

        // Callback2 reports onProgress before the result, which shows loading while the login
        // runs.
        getActivity().getFacebookManager().loginForLinking(new Callback2<CurrentUser>() {

            @Override
            public void onProgress() {
                getScreen().showLoading();
            }

            @Override
            public void onSuccess(CurrentUser currentUser) {
                Analytics.logEvent(Event.INVITE_FRIENDS_LINK_FB, "Result", "Succeeded");
                if (isAttached()) {
                    // A null user after a successful login is treated as a failed link.
                    if (currentUser != null) {
                        // Storing the login makes later onScreenCreated calls load friends at
                        // once; the fetch here fills the current screen.
                        getSessionContext().getPreferences().setFacebookLogin(currentUser);
                        getFriends();
                    } else {
                        getScreen().onLinkFBFailed();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Analytics.logEvent(Event.INVITE_FRIENDS_LINK_FB, "Result", "Failed");
                if (isAttached()) {
                    getScreen().onLinkFBFailed();
                    // On error the Facebook session is also logged out, not only the screen told.
                    getActivity().getFacebookManager().logout();
                }
            }
        });

    }


    @Override
    protected void onPause() {
        // Releasing the API for this owner comes before the base pause handling.
        getUserApi().release(this);
        super.onPause();
    }


    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Facebook_friends;
    }

    @Override
    public void onUserFollow(User user) {
        // The user's following state is toggled locally first, so the analytics value and the
        // followUser call both carry the new state; noCallback means no result is handled here.
        user.changeFollowing();
        Analytics.logEvent(Event.INVITE_FRIENDS_FOLLOW, "Follow", String.valueOf(user.isFollowing()));
        getUserApi().noCallback().followUser(user.getId(), user.isFollowing);
    }
}
