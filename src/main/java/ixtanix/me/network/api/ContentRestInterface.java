/*
 * Declares the social and content endpoints: comments, likes, feedback, user search and
 * friendships, profile reads and updates, timelines, look views, Facebook linking and friend
 * lookup, image upload, reporting and weather. Unlike the other interfaces in this package it
 * carries no @Async or @RetryOnFail annotation. Several endpoints come in pairs sharing a URL, one
 * form adding a paging cursor. Path parameters bind by name, so their order in a signature need
 * not match the URL.
 */
package ixtanix.me.network.api;

import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.common.TextModel;
import ixtanix.me.model.rest.request.FacebookFriendsRequest;
import ixtanix.me.model.rest.request.LikeRequest;
import ixtanix.me.model.rest.request.ReportRequest;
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

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface ContentRestInterface {

	//comments
	@POST("/comments/{itemType}/{itemId}")
	AddCommentResponse addComment(@Path("itemId") String itemId, @Body TextModel comment, @Path("itemType") String itemType);

	/**
	 * Pages by from, skip and limit; sort is passed through as given, and itemType selects which
	 * kind of item the comments belong to.
	 */
	@GET("/comments/{itemType}/{itemId}")
	CommentsResponse getComments(@Path("itemId") String itemId, @Query("from") long from, @Query("skip") int skip,  @Query("limit") int limit, @Query("sort") String sort, @Path("itemType") String itemType);

	/**
	 * The URL names the comment first, then the item it belongs to.
	 */
	@DELETE("/comments/{commentId}/{itemType}/{itemId}")
	Object deleteComment(@Path("commentId") String commentId, @Path("itemId") String itemId, @Path("itemType") String itemType);

	//likes
	@POST("/likes/{itemType}/{itemId}")
	Object likeItem(@Body LikeRequest likeRequest, @Path("itemId") String itemId, @Path("itemType") String itemType);

	//users
	@POST("/feedback")
	Object sendFeedback(@Body TextModel message);

	@GET("/users/search")
	UsersListResponse searchUsers(@Query("term") String query);

	@PUT("/users/{user_id}/friend")
	Object addFriend(@Path("user_id") String id);

	@DELETE("/users/{user_id}/friend")
	Object removeFriend(@Path("user_id") String id);

	/**
	 * Retrofit leaves out parts whose argument is null, so a caller can send only the fields being
	 * changed.
	 */
	@Multipart
	@PUT("/users")
	UpdateUserInfoResponse updateUserInfo(@Part("login") TypedString login,
	                                      @Part("email") TypedString email,
	                                      @Part("password_new") TypedString newPassword,
	                                      @Part("password_current") TypedString lastPassword,
	                                      @Part("file") TypedFile avatar);

	@GET("/users")
	UserInfoResponse currentUserInfo();

	@GET("/users/{id}")
	UserInfoResponse getUserInfo(@Path("id") String id);

	@GET("/users/{user_id}/garments")
	SharedGarmentsResponse getSharedGarments(@Path("user_id") String id);

	/**
	 * type fills the last path segment, so one method serves several user lists; this overload
	 * pages with to, the next starts without it.
	 */
	@GET("/users/{user_id}/{type}")
	UsersListResponse getUsers(@Path("type") String type, @Path("user_id") String id, @Query("to") long to, @Query("limit") int limit);

	@GET("/users/{user_id}/{type}")
	UsersListResponse getUsers(@Path("type") String type, @Path("user_id") String id, @Query("limit") int limit);

	/**
	 * Pass to for a later page; the overload without it fetches the first page.
	 */
	@GET("/users/{user_id}/likes")
	UsersLikesResponse getUserLikes(@Path("user_id") String userId, @Query("to") long to, @Query("limit") int limit);

	@GET("/users/{user_id}/likes")
	UsersLikesResponse getUserLikes(@Path("user_id") String userId, @Query("limit") int limit);

	@GET("/users/{id}/looks")
	UserLooksResponse getUserLooks(@Path("id") String id);

	//common

	@GET("/{itemType}/{itemId}/likes")
	UsersListResponse getItemLikes(@Path("itemId") String itemId, @Query("to") long to, @Query("limit") int limit, @Path("itemType") String itemType);

	/**
	 * Same item-likes URL as the overload above, without the to cursor.
	 */
	@GET("/{itemType}/{itemId}/likes")
	UsersListResponse getItemLikes(@Path("itemId") String itemId, @Query("limit") int limit, @Path("itemType") String itemType);

	@GET("/timeline/{type}")
	TimeLineResponse timeline(@Path("type") String type, @Query("limit") int limit);

	/**
	 * Same URL as timeline, adding before to fetch items older than the given value.
	 */
	@GET("/timeline/{type}")
	TimeLineResponse timelineBefore(@Path("type") String type, @Query("before") long before, @Query("limit") int limit);

	@POST("/looks/{id}/view")
	Object viewLook(@Path("id") String id);

	/**
	 * Sends the Facebook access token as a multipart part and returns the updated current user.
	 */
	@Multipart
	@POST("/auth/link/facebook")
	CurrentUser linkProvider(@Part("access_token") TypedString id);

	@POST("/users/friends/facebook/exchange")
	UsersListResponse getFacebookFriends(@Body FacebookFriendsRequest request);

	/**
	 * Sends one file in the part named images.
	 */
	@POST("/images/upload")
	@Multipart
	ImageUploadResponse uploadImage(@Part("images") TypedFile file);

	@POST("/report")
	Object reportLook(@Body ReportRequest report);

	/**
	 * Coordinates go as lat and lon query values.
	 */
	@GET("/weather/day")
	WeatherResponse getWeather(@Query("lat") double latitude, @Query("lon") double longitude);

}
