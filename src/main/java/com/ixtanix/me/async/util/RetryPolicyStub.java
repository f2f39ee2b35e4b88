/*
 * Retry policy that allows zero retries and declines to retry any exception.
 */
package com.ixtanix.me.async.util;

import com.ixtanix.me.async.RetryPolicy;

public final class RetryPolicyStub implements RetryPolicy {

	@Override
	public int retryCount() {
		return 0;
	}

	@Override
	public boolean retry(Exception exception) {
		return false;
	}
}
