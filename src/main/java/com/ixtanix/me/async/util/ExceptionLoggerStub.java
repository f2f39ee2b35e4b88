/*
 * Exception logger that ignores every exception and always returns false.
 */
package com.ixtanix.me.async.util;

import com.ixtanix.me.async.ExceptionLogger;

public final class ExceptionLoggerStub implements ExceptionLogger {

	@Override
	public boolean log(final Exception exception) {
		return false;
	}
}
