/*
 * Declares the outfit suggestion endpoints: request a look for a comfort level and location,
 * optionally built around one garment, like or unlike a suggested look, and classify a garment
 * photo; calls run on NetworkExecutor under RetryPolicyImpl.
 */
package ixtanix.me.network.api;

import com.ixtanix.me.async.Async;
import com.ixtanix.me.async.RetryOnFail;

import ixtanix.me.async.NetworkExecutor;
import ixtanix.me.model.entity.garment.RecognizedGarment;
import ixtanix.me.model.rest.request.LikeLookRequest;
import ixtanix.me.model.rest.request.UnlikeLookRequest;
import ixtanix.me.model.rest.response.DressMeResponse;
import ixtanix.me.network.RetryPolicyImpl;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

@Async(NetworkExecutor.class)
@RetryOnFail(RetryPolicyImpl.class)
public interface DressMeRestInterface {

	@GET("/looks/request")
	DressMeResponse dressMe(@Query("comfort") double comfort,
	                        @Query("lat") double latitude,
	                        @Query("lon") double longitude,
	                        @Query("potentialGarments") boolean potentialGarments,
	                        @Query("fields") String keysToDetailInfo);

	/**
	 * Same URL as dressMe with an extra garment query, so the look is requested around that
	 * garment.
	 */
	@GET("/looks/request")
	DressMeResponse dressMeWithGarment(@Query("comfort") double comfort,
	                                   @Query("lat") double latitude,
	                                   @Query("lon") double longitude,
	                                   @Query("garment") String garmentId,
	                                   @Query("potentialGarments") boolean potentialGarments,
	                                   @Query("fields") String keysToDetailInfo);

	/**
	 * Unlike posts to the general likes URL while like goes to the dressme sub-path, and each
	 * takes its own request body type.
	 */
	@POST("/likes")
	Object unlikeDressMeLook(@Body UnlikeLookRequest lookRequest);

	@POST("/likes/dressme")
	Object likeDressMeLook(@Body LikeLookRequest lookRequest);

	/**
	 * Uploads the photo as the file part and returns the recognition result.
	 */
	@Multipart
	@POST("/images/classify")
	RecognizedGarment recognizeGarment(@Part("file") TypedFile file);
}
