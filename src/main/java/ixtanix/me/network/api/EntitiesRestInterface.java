/*
 * Declares create, read, update and delete endpoints for garments and looks, run on
 * NetworkExecutor and retried under RetryPolicyImpl. Updates are multipart PUTs to the same item
 * URL, with one method per subset of parts, so a caller changes only the fields it sends.
 */
package ixtanix.me.network.api;

import com.ixtanix.me.async.Async;
import com.ixtanix.me.async.RetryOnFail;

import ixtanix.me.async.NetworkExecutor;
import ixtanix.me.model.rest.response.GarmentResponse;
import ixtanix.me.model.rest.response.GarmentsResponse;
import ixtanix.me.model.rest.response.LookResponse;
import ixtanix.me.model.rest.response.LooksResponse;
import ixtanix.me.network.RetryPolicyImpl;
import ixtanix.me.utils.typed.TypedBoolean;
import ixtanix.me.utils.typed.TypedObject;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

@Async(NetworkExecutor.class)
@RetryOnFail(RetryPolicyImpl.class)
public interface EntitiesRestInterface {

	@DELETE("/garments/{id}")
	Object deleteGarment(@Path("id") String id);

	@GET("/garments")
	GarmentsResponse garments();

	/**
	 * Tags go as raw bytes and shared as a boolean part, alongside the photo file.
	 */
	@POST("/garments")
	@Multipart
	GarmentResponse createGarment(@Part("tags") TypedByteArray tags, @Part("file") TypedFile file, @Part("shared")TypedBoolean shared);

	@PUT("/garments/{id}")
	@Multipart
	GarmentResponse updateGarment(@Path("id") String id,
	                              @Part("file") TypedFile file,
	                              @Part("tags") TypedByteArray tags,
	                              @Part("shared") TypedBoolean shared);

	/**
	 * Same URL as updateGarment without the file part, so no photo is sent.
	 */
	@PUT("/garments/{id}")
	@Multipart
	GarmentResponse updateGarmentTags(@Path("id") String id,
	                                  @Part("tags") TypedByteArray tags,
	                                  @Part("shared") TypedBoolean shared);

	/**
	 * Sends only the new photo, without tags or shared.
	 */
	@PUT("/garments/{id}")
	@Multipart
	GarmentResponse updateGarmentPhoto(@Path("id") String id,
	                                   @Part("file") TypedFile file);

	/**
	 * Sends only the shared flag.
	 */
	@PUT("/garments/{id}")
	@Multipart
	GarmentResponse shareGarment(@Path("id") String id, @Part("shared")TypedBoolean shared);

	/**
	 * This overload sends garments as an object part plus the privacy flag and photo; the next
	 * sends only a byte-array garments part.
	 */
	@POST("/looks")
	@Multipart
	LookResponse createLook(@Part("garments") TypedObject garments, @Part("private") TypedString isPrivate, @Part("file") TypedFile file);

	@POST("/looks")
	@Multipart
	LookResponse createLook(@Part("garments") TypedByteArray garments);

	/**
	 * Sends only the private flag.
	 */
	@PUT("/looks/{id}")
	@Multipart
	LookResponse shareLook(@Path("id") String id, @Part("private") TypedString isPrivate);

	@PUT("/looks/{id}")
	@Multipart
	LookResponse updateLook(@Path("id") String id, @Part("private") TypedString isPrivate, @Part("garments") TypedByteArray garments);

	/**
	 * Same as the overload above plus a new look photo.
	 */
	@PUT("/looks/{id}")
	@Multipart
	LookResponse updateLook(@Path("id") String id, @Part("private") TypedString isPrivate, @Part("garments") TypedByteArray garments, @Part("file") TypedFile lookPhoto);

	@GET("/looks")
	LooksResponse getLooks();

	@DELETE("/looks/{id}")
	Object deleteLook(@Path("id") String id);
}
