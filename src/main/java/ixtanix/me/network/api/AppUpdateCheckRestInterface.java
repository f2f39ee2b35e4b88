/*
 * Fetches a JSON file describing the latest app version and reads the code and version name from
 * its android entry.
 */
package ixtanix.me.network.api;

import com.ixtanix.me.async.Async;

import java.util.Map;

import ixtanix.me.async.NetworkExecutor;

import retrofit.http.GET;

/**
 * this rest interface requests the version.json file describing the latest app version
 */
@Async(NetworkExecutor.class)
public interface AppUpdateCheckRestInterface {

	@GET("/files/version.json")
	AppUpdateCheckResponse checkUpdates();

	class AppUpdateCheckResponse {
		Map<String, Object> android;

		@Override
		public String toString() {
			return "AppUpdateCheckResponse{" +
					"values=" + android +
					'}';
		}

		public Double getVersionCode() {
			// Throws ClassCastException unless the code value was parsed as a Double.
			return (Double) android.get("code");
		}

		public String getVersionName() {
			return (String) android.get("version");
		}
	}

}
