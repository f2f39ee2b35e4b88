/*
 * Callback that posts a successful result to the bus as the event itself and wraps any error in an
 * ExceptionEvent.
 */
package ixtanix.me.utils.async;

import ixtanix.me.core.bus.Bus;
import ixtanix.me.utils.ExceptionEvent;

public final class BusCallback<T> extends Callback<T> {
	final Bus bus;

	public BusCallback(Bus bus) {
		this.bus = bus;
	}

	@Override
	public void onSuccess(T result) {
		bus.post(result);
	}

	@Override
	public void onError(Exception exception) {
		bus.post(new ExceptionEvent(exception));
	}
}
