/*
 * Static bridge through which non-UI code raises alerts, toasts and events that a registered
 * UiController subclass carries out on the UI side. Both a controller and a ui executor must be
 * registered first. Every request is wrapped in a Runnable and handed to that executor, and the
 * controller is checked only when the Runnable runs, so requests made before a controller is set
 * are dropped. Calling a request method before the executor is set throws NullPointerException.
 */
package ixtanix.me.utils.ui;

import java.util.concurrent.Executor;

/**
 * link core library to ui layer (view-model) by uiAction.
 * In ui layer you must extend UiController and register it with
 * {@link #setControllerInstance(UiController)}, together with a ui executor
 * set by {@link #setExecutorInstance(Executor)}.
 */
public abstract class UiController {
	private static UiController controller;
	private static Executor uiExecutor;

	public static void setExecutorInstance(Executor _uiExecutor) {
		if (_uiExecutor == null) {
			throw new NullPointerException();
		}

		uiExecutor = _uiExecutor;
	}

	public static void setControllerInstance(UiController _controller) {
		if (_controller == null) {
			throw new NullPointerException();
		}

		controller = _controller;
	}

	/**
	 * Lifecycle calls run directly on the caller's thread, not through the executor, and do
	 * nothing until a controller is registered.
	 */
	public static void onActivityResume(Object activity) {
		if (controller != null) {
			controller.onResume(activity);
		}
	}

	public static void onActivityPause(Object activity) {
		if (controller != null) {
			controller.onPause(activity);
		}
	}

	//////////////////////////////////////////////////////////////////

	static long lastNoNetworkAlert = 0;

	/**
	 * Throttles locally as well as through the controller's debounce: if one call passes at time
	 * t, a call at t+3000 is dropped because 3000 is not over 4000, while one at t+5000 passes.
	 */
	public static void noNetworkAlert() {
		final long currentTime = System.currentTimeMillis();

		if (currentTime - lastNoNetworkAlert > 4000) {
			lastNoNetworkAlert = currentTime;

			doUiActionWithDebounce(UiAction.ALERT_NO_NETWORK, 4000);
		}
	}

	public static void serverErrorAlert() {
		doUiActionWithDebounce(UiAction.ALERT_SERVER_ERROR, 4000);
	}

	public static void alert(final String message) {
		doUiAction(new UiAction("alert", message));
	}

	/**
	 * The resource id is boxed as an Integer message, so getMessageAsInt can read it back.
	 */
	public static void alert(final int messageRes) {
		doUiAction(new UiAction("alert", messageRes));
	}

	public static void alertWithDebounce(final int messageRes, final int delay) {
		doUiActionWithDebounce(new UiAction("alert", messageRes), delay);
	}

	public static void sslErrorAlert() {
		doUiAction(UiAction.ALERT_SSL_ERROR);
	}

	//////////////////////////////////////////////////////////////////

	public static void toast(final int messageRes) {
		uiExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (controller != null) {
					controller.showToast(messageRes);
				}
			}
		});
	}

	public static void post(final Object event) {
		uiExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (controller != null) {
					controller.postEvent(event);
				}
			}
		});
	}

	//////////////////////////////////////////////////////////////////

	private static void doUiAction(final UiAction uiAction) {
		uiExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (controller != null) {
					controller.doAction(uiAction);
				}
			}
		});
	}

	private static void doUiActionWithDebounce(final UiAction uiAction, final int delay) {
		uiExecutor.execute(new Runnable() {

			@Override
			public void run() {
				if (controller != null) {
					controller.doActionWithDebounce(uiAction, delay);
				}
			}
		});
	}

	//////////////////////////////////////////////////////////////////

	protected abstract void showToast(int messageRes);

	protected abstract void postEvent(Object event);

	protected abstract void onResume(Object activity);

	protected abstract void onPause(Object activity);

	protected abstract void doAction(UiAction uiAction);

	protected abstract void doActionWithDebounce(UiAction uiAction, int delay);
}
