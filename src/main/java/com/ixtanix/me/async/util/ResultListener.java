/*
 * Base listener with empty cancel, error and success callbacks, so subclasses override only the
 * ones they need.
 */
package com.ixtanix.me.async.util;

import com.ixtanix.me.async.IResultListener;

public abstract class ResultListener<T> implements IResultListener<T> {

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(final Exception exception) {

	}

	@Override
	public void onSuccess(final T data) {

	}

	/**
	 * Shared listener that ignores every callback.
	 */
	public static ResultListener<Object> VOID = new ResultListener<Object>() {};
}
