/*
 * An Executor that runs each submitted task immediately on the calling thread.
 */
package com.ixtanix.me.async.util;

import java.util.concurrent.Executor;

public final class CurrentThreadExecutor implements Executor {

	@Override
	public void execute(final Runnable command) {
		command.run();
	}
}
