package com.ixtanix.me.async;

/**
 * This interface is used to check the conditions and number of the action
 * retry.
 */
public interface RetryPolicy {

    /**
     * Maximum number of attempts to retry the action.
     *
     * @return number of retry attempts
     */
    int retryCount();

    /**
     * Checks whether the action should be retried after the given exception.
     *
     * @return result of consideration
     */
    boolean retry(final Exception exception);
}
