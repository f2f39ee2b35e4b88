/*
 * Executes a command synchronously on the caller's thread and returns its result unchanged.
 */
package com.ixtanix.me.async.util;

public final class CommandExecutorImpl implements CommandExecutor {

	@Override
	public <T> T execute(final Command<T> command) {
		return command.run();
	}
}
