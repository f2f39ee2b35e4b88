/*
 * Builds executors and retry policies from their classes and keeps one instance per class, so
 * every lookup of the same class gets the same object. Each getter checks its map first. Only on a
 * miss does it create an instance through the no-args constructor and store it.
 */
package com.ixtanix.me.async.internal;

import com.ixtanix.me.async.RetryPolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class InstanceFactory {
    private final Map<Class<? extends Executor>, Executor> classToExecutorMap = new HashMap<>(4);
    private final Map<Class<? extends RetryPolicy>, RetryPolicy> classToRetryPolicyMap = new HashMap<>(4);

    public RetryPolicy getRetryPolicy(Class<? extends RetryPolicy> clazz) {
        RetryPolicy retryPolicy = classToRetryPolicyMap.get(clazz);
        if(retryPolicy == null) {
            retryPolicy = createInstance(clazz);
            classToRetryPolicyMap.put(clazz, retryPolicy);
        }
        return retryPolicy;
    }

    public Executor getExecutor(Class<? extends Executor> clazz) {
        Executor executor = classToExecutorMap.get(clazz);
        if(executor == null) {
            executor = createInstance(clazz);
            classToExecutorMap.put(clazz, executor);
        }
        return executor;
    }

    private static <Instance> Instance createInstance(Class<? extends Instance> clazz) {
        try {
            // Reflection failures become an IllegalArgumentException that names the class, and
            // nothing is cached for that class.
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("can't create new instance of " + clazz.getName() +", missing public no-args constructor?", e);
        }
    }
}
