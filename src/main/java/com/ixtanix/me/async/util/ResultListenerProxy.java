/*
 * Wraps a ResultListener and forwards each callback to it unchanged, so it can be passed wherever
 * an IResultListener is expected.
 */
package com.ixtanix.me.async.util;

import com.ixtanix.me.async.IResultListener;

public class ResultListenerProxy<T> implements IResultListener<T> {

    /**
     * Every callback is delegated here; if it is null, the first callback throws
     * NullPointerException.
     */
    final ResultListener<T> actual;

    public ResultListenerProxy(final ResultListener<T> resultListener) {
        actual = resultListener;
    }

    @Override
    public void onCancel() {
        actual.onCancel();
    }

    @Override
    public void onError(final Exception exception) {
        actual.onError(exception);
    }

    @Override
    public void onSuccess(final T data) {
        actual.onSuccess(data);
    }
}
