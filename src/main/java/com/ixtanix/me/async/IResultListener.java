/*
 * Receives an async call's outcome: a result, an exception, or cancellation.
 */
package com.ixtanix.me.async;

public interface IResultListener<T> {

    void onSuccess(T result);

    void onError(Exception exception);

    void onCancel();

}
