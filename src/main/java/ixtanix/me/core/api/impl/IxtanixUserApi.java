/*
 * Carries out user-facing operations by calling the content and DressMe REST interfaces
 * synchronously on the calling thread. Some results are cached or adjusted through the shared
 * SessionContext. The session cache holds current-user info and weather, and followUser clears it.
 * UI-side edits to the user profile are posted through the session's UI helper. Shared garments
 * are regrouped on the worker executor while the caller blocks on a semaphore for the result.
 */
package ixtanix.me.core.api.impl;

import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.entity.garment.DressMeGarment;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.Logger;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.constants.Limits;
import ixtanix.me.core.session.ProvidedContext;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.common.TextModel;
import ixtanix.me.model.common.TimeLineType;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.model.rest.request.FacebookFriendsRequest;
import ixtanix.me.model.rest.request.LikeLookRequest;
import ixtanix.me.model.rest.request.LikeRequest;
import ixtanix.me.model.rest.request.ReportRequest;
import ixtanix.me.model.rest.request.UpdateUserInfoRequest;
import ixtanix.me.model.rest.request.UsersRequestType;
import ixtanix.me.model.rest.response.AddCommentResponse;
import ixtanix.me.model.rest.response.CommentsResponse;
import ixtanix.me.model.rest.response.ImageUploadResponse;
import ixtanix.me.model.rest.response.SharedGarmentsResponse;
import ixtanix.me.model.rest.response.TimeLineResponse;
import ixtanix.me.model.rest.response.UpdateUserInfoResponse;
import ixtanix.me.model.rest.response.UserInfoResponse;
import ixtanix.me.model.rest.response.UserLooksResponse;
import ixtanix.me.model.rest.response.UsersLikesResponse;
import ixtanix.me.model.rest.response.UsersListResponse;
import ixtanix.me.model.rest.response.WeatherResponse;
import ixtanix.me.network.api.ContentRestInterface;
import ixtanix.me.network.api.DressMeRestInterface;
import ixtanix.me.utils.common.LatLon;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Each method is a thin adapter over one REST call; exceptions from the rest interfaces propagate
 * to the caller unchanged.
 */
public class IxtanixUserApi implements UserApi {
    final ContentRestInterface restInterface;
    final DressMeRestInterface dressMeRestInterface;
    final SessionContext sessionContext;

    @Inject
    IxtanixUserApi(ContentRestInterface restInterface, DressMeRestInterface dressMeRestInterface, @ProvidedContext SessionContext sessionContext) {
        this.restInterface = restInterface;
        this.dressMeRestInterface = dressMeRestInterface;
        this.sessionContext = sessionContext;
    }

    @Override
    public TimeLineResponse getTimeLine(TimeLineType type, long beforeId) {
        // A beforeId of 0 requests the newest page; any other value pages backwards from that id.
        // Both calls pass the lower-cased type name.
        if (beforeId == 0) {
            return restInterface.timeline(type.toString().toLowerCase(), Limits.TIME_LINE_ITEMS_LIMIT);
        }

        return restInterface.timelineBefore(type.toString().toLowerCase(), beforeId, Limits.TIME_LINE_ITEMS_LIMIT);
    }

    @Override
    public UsersListResponse searchUsers(String query) {
        return restInterface.searchUsers(query);
    }

    @Override
    public UserInfoResponse requestCurrentUserInfo() {
        // On a cache miss the fetched info is stored under this same key and pushed into the
        // session. Later calls are served from cache until followUser resets it.
        UserInfoResponse response = sessionContext.getSessionCache().getUserInfo("");
        if (response == null) {
            response = restInterface.currentUserInfo();
            sessionContext.getSessionCache().putUserInfo("", response);
            sessionContext.setUserInfo(response);
        }
        return response;
    }

    @Override
    public UserInfoResponse requestUserInfo(String userId) {
        return restInterface.getUserInfo(userId);
    }

    @Override
    public UserLooksResponse requestLooks(String userId) {
        UserLooksResponse response = restInterface.getUserLooks(userId);
        // The looks are sorted by their natural ordering in place on the response, so the caller
        // receives the ordered list.
        if (!response.isEmpty()) {
            Collections.sort(response.getLooks());
        }
        return response;
    }

    @Override
    public SharedGarmentsResponse requestSharedGarments(String userId) {
        SharedGarmentsResponse response = restInterface.getSharedGarments(userId);
        if (!response.isEmpty()) {
            Collections.sort(response.getGarments());
            // sort on the worker executor and wait for the result
            final Semaphore semaphore = new Semaphore(0, true);
            final AtomicReference<List<Garment>> ref = new AtomicReference<>();
            final SharedGarmentsResponse sharedResponse = response;
            sessionContext.getUiHelper().getWorkerExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Sections are initialised before grouping so that sortByTypes works on
                        // items the structure manager has prepared.
                        sessionContext.getStructureManager().initSections(sharedResponse.items);
                        ref.set(SectionsModel.sortByTypes(sharedResponse.items));
                    } catch (Exception e) {
                        Logger.warn("garments sort fail", e);
                    } finally {
                        // Always released, after ref is set when grouping succeeds; release
                        // happens-before acquire, so the waiting thread sees the grouped list.
                        semaphore.release();
                    }
                }
            });
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                Logger.error("garments", "shared request sync fail", e);
                // On interrupt the fetched garments are dropped and the shared empty response is
                // returned. The worker may still finish, but its result is then ignored.
                return SharedGarmentsResponse.EMPTY;
            }

            // The grouped list from the worker replaces the sorted response; if grouping failed,
            // the sorted response is kept.
            if (ref.get() != null) {
                response = new SharedGarmentsResponse(ref.get());
            }
        }

        return response;
    }

    @Override
    public UsersListResponse requestUsers(String userId, UsersRequestType requestType, long offset) {
        UsersListResponse response;

        // An offset of 0 fetches the first page; later pages pass the offset so the server can
        // continue from it.
        if (offset == 0) {
            response = restInterface.getUsers(requestType.toString(), userId, Limits.USERS_LIMIT);
            // The count is only corrected for the session's own user, and only when the first page
            // came back shorter than the limit. Such a page holds every entry, so its size is the
            // exact total; a full page may have more behind it. For example, 7 friends returned
            // under the limit sets friends to 7.
            if (sessionContext.getUserId().equals(userId) && response.itemsCount() < Limits.USERS_LIMIT) {
                UserInfoResponse userInfo = sessionContext.getSessionCache().getUserInfo("");
                if (userInfo != null) {
                    // Only friends and followers counts are stored in the cached info; any other
                    // request type leaves the cache untouched.
                    switch (requestType) {
                        case friends:
                            userInfo.friends = response.itemsCount();
                            break;
                        case followers:
                            userInfo.followers = response.itemsCount();
                            break;
                    }
                }
            }
        } else {
            response = restInterface.getUsers(requestType.toString(), userId, offset, Limits.USERS_LIMIT);
        }

        return response;
    }

    @Override
    public UsersLikesResponse requestUsersLikes(String userId, long offset) {
        if (offset == 0) {
            // The page size of 30 is fixed here rather than taken from Limits, and the same size
            // is used for item likes below.
            return restInterface.getUserLikes(userId, 30);
        }

        return restInterface.getUserLikes(userId, offset, 30);
    }

    @Override
    public UsersListResponse requestFacebookFriends(FacebookFriendsRequest request) {
        return restInterface.getFacebookFriends(request);
    }

    @Override
    public UsersListResponse requestItemLikes(String itemId, long offset, ItemType itemType) {
        if (offset == 0) {
            // The endpoint expects the plural form, so the type name gets an "s" appended.
            // requestComments sends the name unchanged.
            return restInterface.getItemLikes(itemId, 30, itemType.toString() + "s");
        }

        return restInterface.getItemLikes(itemId, offset, 30, itemType.toString() + "s");
    }

    @Override
    public CommentsResponse requestComments(String itemId, ItemType itemType) {
        // Always starts from timestamp 0 and offset 0, capped at COMMENTS_REQUEST_MAX and ordered
        // by createdAt. requestNewComments differs only in passing the caller's timestamp.
        return restInterface.getComments(itemId, 0L, 0, Limits.COMMENTS_REQUEST_MAX, "createdAt", itemType.toString());
    }

    @Override
    public CommentsResponse requestNewComments(String itemId, long timestamp, ItemType itemType) {
        return restInterface.getComments(itemId, timestamp, 0, Limits.COMMENTS_REQUEST_MAX, "createdAt", itemType.toString());
    }

    @Override
    public AddCommentResponse postComment(String itemId, String text, long localTimeStamp, ItemType itemType) {
        AddCommentResponse comment = restInterface.addComment(itemId, new TextModel(text), itemType.toString());
        // The caller's local timestamp is stored on the server's response before it is returned.
        comment.setLocalTimeStamp(localTimeStamp);
        return comment;
    }

    @Override
    public void deleteComment(String itemId, String commentId, ItemType itemType) {
        // The rest interface takes the comment id before the item id, the reverse of this method's
        // parameters.
        restInterface.deleteComment(commentId, itemId, itemType.toString());
    }

    @Override
    public void likeItem(String itemId, boolean like, ItemType itemType) {
        restInterface.likeItem(new LikeRequest(like), itemId, itemType.toString() + "s");
    }

    @Override
    public void viewLook(Look look) {
        restInterface.viewLook(look.serverId());
    }

    @Override
    public void followUser(String user, boolean friend) {
        // The cached current-user info is cleared before the request, so the next
        // requestCurrentUserInfo fetches fresh friend counts. This happens even if the request
        // then fails.
        sessionContext.getSessionCache().resetUserInfo("");
        if (friend) {
            restInterface.addFriend(user);
        } else {
            restInterface.removeFriend(user);
        }
    }

    @Override
    public void sendFeedBack(String message) {
        restInterface.sendFeedback(new TextModel(message));
    }

    @Override
    public UpdateUserInfoResponse updateUserInfo(final UpdateUserInfoRequest request) {
        // Only the fields set on the request become multipart parts; unset ones are passed as null
        // to the rest call.
        TypedFile photo = null;
        if (request.photoPath != null) {
            photo = new TypedFile("image/jpg", new File(request.photoPath));
        }
        TypedString login = request.login == null ? null : new TypedString(request.login);
        TypedString email = request.email == null ? null : new TypedString(request.email);
        TypedString pass = request.passwordNew == null ? null : new TypedString(request.passwordNew);
        TypedString oldPass = request.passwordCurrent == null ? null : new TypedString(request.passwordCurrent);

        final UpdateUserInfoResponse response = restInterface.updateUserInfo(login, email, pass, oldPass, photo);

        // The local profile is only updated after the server call returns without throwing, and
        // then on the UI helper's thread. The avatar uses the URL from the server response rather
        // than the local path.
        sessionContext.getUiHelper().post(new Runnable() {
            @Override
            public void run() {
                if (request.login != null) {
                    sessionContext.getUserInfoEditor().setLogin(request.login);
                }
                if (request.email != null) {
                    sessionContext.getUserInfoEditor().setEmail(request.email);
                }
                if (request.photoPath != null) {
                    sessionContext.getUserInfoEditor().setAvatar(response.getAvatarUrl());
                }
            }
        });
        return response;
    }

    @Override
    public void sendReport(String itemId, String itemType) {
        restInterface.reportLook(new ReportRequest(itemId, itemType));
    }

    @Override
    public WeatherResponse requestWeather() {
        // Weather is fetched once and cached. With no cached value and no known location, null is
        // returned and nothing is cached, so the next call tries again.
        WeatherResponse weatherResponse = sessionContext.getSessionCache().getWeatherResponse();
        if (weatherResponse == null) {
            LatLon location = sessionContext.getLocation();
            if (location == null) {
                return null;
            }
            weatherResponse = restInterface.getWeather(location.latitude, location.longitude);
            sessionContext.getSessionCache().setWeatherResponse(weatherResponse);
        }
        return weatherResponse;
    }

    @Override
    public void unlikeDressMeLook(List<DressMeGarment> garments) {
        // Sends REMOVE_LIKE, a distinct action from the UNLIKE sent by likeDressMeLook with false.
        dressMeRestInterface.likeDressMeLook(new LikeLookRequest(LikeLookRequest.REMOVE_LIKE, garments));
    }

    @Override
    public void likeDressMeLook(List<DressMeGarment> garments, boolean like) {
        dressMeRestInterface.likeDressMeLook(new LikeLookRequest(like ? LikeLookRequest.LIKE : LikeLookRequest.UNLIKE, garments));
    }

    @Override
    public void changeComfortTemperature(float temperature) {
        // Only the local editor is changed; no request is sent.
        sessionContext.getUserInfoEditor().setComfort(temperature);
    }

    @Override
    public CurrentUser linkFacebook(String token) {
        return restInterface.linkProvider(new TypedString(token));
    }

    @Override
    public ImageUploadResponse uploadImage(File file, Entity entity) {
        ImageUploadResponse response = restInterface.uploadImage(new TypedFile("image/png", file));
        // The image file is removed once the upload returns, and if immediate deletion fails it is
        // scheduled for deletion at JVM exit. If the upload throws, these lines are skipped and
        // the file is kept.
        if (!file.delete()) {
            file.deleteOnExit();
        }
        response.setEntity(entity);
        return response;
    }
}
