/*
 * Turns a failed request into error callbacks plus one end hook. onError sorts the exception into
 * network, server, token-expired or unknown cases, and onCancel reports cancellation through
 * onFail(true). By default each NetworkErrorCallbacks method forwards to one static handler shared
 * by every listener, so a subclass can override a single callback and leave the rest global.
 */
package ixtanix.me.network;

import com.ixtanix.me.async.util.ResultListener;

import javax.net.ssl.SSLHandshakeException;

import ixtanix.me.model.rest.ServerError;
import ixtanix.me.utils.ExceptionEvent;

import retrofit.RetrofitError;

/**
 *
 * Default implementation of {@link com.ixtanix.me.async.util.ResultListener}
 * which provides Rest error handling for different server responses
 * and supports a global {@link ixtanix.me.network.NetworkErrorCallbacks}
 * implementation, set with {@link #setErrorHelperInstance(NetworkErrorCallbacks)}
 *
 * @param <T> - result type
 */
public abstract class RequestListener<T> extends ResultListener<T> implements NetworkErrorCallbacks {

	/**
	 * Shared by all listeners; while it is null the default callbacks do nothing.
	 */
	private static NetworkErrorCallbacks errorHelperInstance;

	public static void setErrorHelperInstance(NetworkErrorCallbacks requestListener) {
		errorHelperInstance = requestListener;
	}

	private static final ServerError UNKNOWN = new ServerError(-1, null);

	@Override
	public final void onError(Exception e) {
		if (e instanceof RetrofitError) {
			RetrofitError re = (RetrofitError) e;
			if (re.getKind() == RetrofitError.Kind.NETWORK) {
				// An SSL handshake failure arrives as a NETWORK error but is reported as unknown,
				// with the unwrapped cause.
				if (re.getCause() instanceof SSLHandshakeException) {
					onUnknownError((Exception) re.getCause());
				} else {
					onNetworkError();
				}
				onFail(false);
			} else if (re.getKind() == RetrofitError.Kind.CONVERSION) {
				onUnknownError(re);
				onFail(false);
			} else if (re.getKind() == RetrofitError.Kind.UNEXPECTED) {
				// Rethrown, so neither an error callback nor onFail runs.
				throw re;
			} else {
				try {
					ServerError se = (ServerError) re.getBodyAs(ServerError.class);
					if (se == null) {
						se = UNKNOWN;
					} else if (se.isTokenExpired()) {
						onTokenExpired();
						return;
					}
					onServerError(se);
					onFail(false);
				} catch (Exception ex) {
					onServerError(UNKNOWN);
					onFail(false);
				}
			}
		} else if (e == ExceptionEvent.NETWORK_ERROR) {
			onNetworkError();
			onFail(false);
		} else {
			onUnknownError(e);
			onFail(false);
		}
	}

	@Override
	public void onCancel() {
		onFail(true);
	}

	protected void onFail(boolean canceled) {
	}
	
	public void intermediateResult(Object intermediateResult) {
	}

	@Override
	public void onServerError(ServerError e) {
		// Reading the field once keeps the null check and the call on the same handler if it is
		// replaced meanwhile.
		NetworkErrorCallbacks eh = errorHelperInstance;
		if (eh != null) {
			eh.onServerError(e);
		}
	}

	@Override
	public void onNetworkError() {
		NetworkErrorCallbacks eh = errorHelperInstance;
		if (eh != null) {
			eh.onNetworkError();
		}
	}

	@Override
	public void onUnknownError(Exception e) {
		NetworkErrorCallbacks eh = errorHelperInstance;
		if (eh != null) {
			eh.onUnknownError(e);
		}
	}

	@Override
	public void onTokenExpired() {
		NetworkErrorCallbacks eh = errorHelperInstance;
		if (eh != null) {
			eh.onTokenExpired();
		}
	}

}
