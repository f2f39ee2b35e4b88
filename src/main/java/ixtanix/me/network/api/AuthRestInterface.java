/*
 * Declares the authentication endpoints: multipart sign-up with avatar, JSON-body login with
 * credentials or Facebook, logout and password reset, each run on NetworkExecutor and retried
 * according to RetryPolicyImpl.
 */
package ixtanix.me.network.api;

import com.ixtanix.me.async.Async;
import com.ixtanix.me.async.RetryOnFail;

import ixtanix.me.async.NetworkExecutor;
import ixtanix.me.model.rest.request.FacebookLoginRequest;
import ixtanix.me.model.rest.request.LoginRequest;
import ixtanix.me.model.rest.response.AuthResponse;
import ixtanix.me.network.RetryPolicyImpl;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

@Async(NetworkExecutor.class)
@RetryOnFail(RetryPolicyImpl.class)
public interface AuthRestInterface {

	/**
	 * Each field goes as a separate multipart part; the avatar travels in the part named file.
	 */
	@POST("/auth")
	@Multipart
	AuthResponse register(@Part("login") TypedString login,
	                      @Part("password") TypedString password,
	                      @Part("gender") TypedString gender,
	                      @Part("email") TypedString email,
	                      @Part("file") TypedFile avatar);


	@POST("/auth/login")
	AuthResponse login(@Body LoginRequest loginRequest);

	@POST("/auth/login/facebook")
	AuthResponse facebookLogin(@Body FacebookLoginRequest request);

	/**
	 * Unlike the other calls, logout passes the session token as a request header.
	 */
	@GET("/logout")
	Object logout(@Header("token") String token);

	@PUT("/auth")
	@Multipart
	Object resetPassword(@Part("email") TypedString email);
}
