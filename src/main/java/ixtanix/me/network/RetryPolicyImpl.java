/*
 * Decides which failed Retrofit calls are retried: connectivity failures and HTTP statuses outside
 * a fixed list are, while conversion, unexpected and non-Retrofit errors are not.
 */
package ixtanix.me.network;

import com.ixtanix.me.async.RetryPolicy;

import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public final class RetryPolicyImpl implements RetryPolicy {

	public static final int DRESS_ME_ERROR_CODE = 28;

	/**
	 * Statuses that stop retries; for example 404 is final, while 502 is retried.
	 */
	private static final List<Integer> SERVER_ERRORS = Arrays.asList(400, 403, 404, 409, 500);

	@Override
	public int retryCount() {
		return 2;
	}

	@Override
	public boolean retry(Exception e) {
		if (e == null || !(e instanceof RetrofitError)) {
			return false;
		}
		final RetrofitError retrofitError = (RetrofitError) e;

		switch (retrofitError.getKind()) {
			case CONVERSION:
			case UNEXPECTED:
				return false;
			case HTTP:
				if (retrofitError.getResponse() != null &&
						SERVER_ERRORS.contains(retrofitError.getResponse().getStatus())) {
					return false;
				}
				// other HTTP statuses are retried
			case NETWORK:
			default:
				return true;
		}
	}
}
