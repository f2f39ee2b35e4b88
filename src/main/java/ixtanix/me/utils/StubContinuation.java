/*
 * Runnable whose run does nothing, for callers that require a continuation.
 */
package ixtanix.me.utils;

public final class StubContinuation implements Runnable {

	@Override
	public void run() {}
}
