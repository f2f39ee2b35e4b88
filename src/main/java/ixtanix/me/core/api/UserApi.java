/*
 * Declares the user-facing network calls: profiles, likes, comments, follows, timeline, shared
 * garments, user search, weather, feedback, image upload and Facebook linking. The interface is
 * annotated to run on NetworkExecutor and to retry failed calls under RetryPolicyImpl. Most
 * methods return a response model from the rest package, and the rest return nothing. The nested
 * ItemType enum lets one method serve both garments and looks by saying which kind an entity id
 * refers to.
 */
package ixtanix.me.core.api;

import com.ixtanix.me.async.Async;
import com.ixtanix.me.async.RetryOnFail;
import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.entity.garment.DressMeGarment;
import com.ixtanix.me.domain.entity.look.Look;

import java.io.File;
import java.util.List;

import ixtanix.me.async.NetworkExecutor;
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.common.TimeLineType;
import ixtanix.me.model.rest.request.FacebookFriendsRequest;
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
import ixtanix.me.network.RetryPolicyImpl;

@Async(NetworkExecutor.class)
@RetryOnFail(RetryPolicyImpl.class)
public interface UserApi {

    UserLooksResponse requestLooks(String userId);

    UserInfoResponse requestCurrentUserInfo();

    UserInfoResponse requestUserInfo(String userId);

    UsersLikesResponse requestUsersLikes(String entityId, long timeStamp);

    /**
     * The ItemType argument tells the call whether itemId names a garment or a look, as the id
     * alone does not say.
     */
    void likeItem(String itemId, boolean like, ItemType itemType);

    CommentsResponse requestComments(String entityId, ItemType itemType);

    CommentsResponse requestNewComments(String entityId, long timeStamp, ItemType itemType);

    AddCommentResponse postComment(String entityId, String text, long timeStamp, ItemType itemType);

    void sendReport(String id, String idTypeGarmentOrNull);

    /**
     * A dress-me look is identified here by its list of garments rather than by an id;
     * unlikeDressMeLook takes the same list.
     */
    void likeDressMeLook(List<DressMeGarment> garments, boolean like);

    void unlikeDressMeLook(List<DressMeGarment> garments);

    /**
     * The id of the look or garment comes first, then the comment's id, with ItemType naming which
     * kind the first id is.
     */
    void deleteComment(String looId, String commentId, ItemType itemType);


    UpdateUserInfoResponse updateUserInfo(UpdateUserInfoRequest updateUserInfoRequest);

    void changeComfortTemperature(float temp);

    void sendFeedBack(String message);

    UsersListResponse requestItemLikes(String entityId, long timestamp, ItemType itemType);

    ImageUploadResponse uploadImage(File facebookAvatar, Entity entity);

    CurrentUser linkFacebook(String accessToken);

    UsersListResponse requestFacebookFriends(FacebookFriendsRequest result);

    /**
     * The UsersRequestType argument selects which user list is requested for userId.
     */
    UsersListResponse requestUsers(String userId, UsersRequestType usersRequestType, long timeStamp);

    void viewLook(Look look);

    TimeLineResponse getTimeLine(TimeLineType type, long timestamp);

    void followUser(String userId, boolean follow);

    SharedGarmentsResponse requestSharedGarments(String userId);

    UsersListResponse searchUsers(String value);

    WeatherResponse requestWeather();

    /**
     * The constants are lowercase, so renaming them changes what name() and toString() return for
     * each value.
     */
    enum ItemType {
        garment, look
    }
}
