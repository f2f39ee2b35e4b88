/*
 * Holds the executor class and the retry policy class read from a service interface's annotations;
 * the retry policy class is null when absent.
 */
package com.ixtanix.me.async.internal;

import com.ixtanix.me.async.RetryPolicy;

import java.util.concurrent.Executor;

public final class ClassInfo {
    public final Class<? extends Executor> executorClass;
    public final Class<? extends RetryPolicy> retryPolicyClass;

    public ClassInfo(Class<? extends Executor> executorClass, Class<? extends RetryPolicy> retryPolicyClass) {
        this.executorClass = executorClass;
        this.retryPolicyClass = retryPolicyClass;
    }
}
