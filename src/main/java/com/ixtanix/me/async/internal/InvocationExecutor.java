/*
 * Runs proxied service calls on a task executor and reports each outcome on a callback executor.
 * invoke first registers the FutureInvocation in the request queue and then schedules it.
 * invokeInternal calls the real service and retries as the RetryPolicy allows. A deliver method
 * then reports success, error or cancel and releases the invocation from the queue. releaseAll
 * cancels every invocation of a context, and each stage checks the cancel flag again.
 */
package com.ixtanix.me.async.internal;

import com.ixtanix.me.async.ExceptionLogger;
import com.ixtanix.me.async.RetryPolicy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class InvocationExecutor<Service> {
    private final ExceptionLogger exceptionLogger;
    final InvocationRequestQueue invocationRequestQueue;

    private final Service actualService;
    private final Executor taskExecutor;
    private final Executor callbackExecutor;
    private final RetryPolicy retryPolicy;

    public InvocationExecutor(Service actualService, Executor taskExecutor, Executor callbackExecutor, InvocationRequestQueue invocationRequestQueue, ExceptionLogger exceptionLogger, RetryPolicy retryPolicy) {
        this.actualService = actualService;
        this.taskExecutor = taskExecutor;
        this.callbackExecutor = callbackExecutor;
        this.invocationRequestQueue = invocationRequestQueue;
        this.retryPolicy = retryPolicy;
        this.exceptionLogger = exceptionLogger;
    }

    public void invoke(final FutureInvocation futureInvocation) {
        // Registering before scheduling lets releaseAll cancel the call before the task starts; in
        // that case the service is never called.
        invocationRequestQueue.invoke(futureInvocation);
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (futureInvocation.isCanceled()) {
                    deliverOnCancel(futureInvocation);
                } else {
                    invokeInternal(futureInvocation, 0);
                }
            }
        });
    }

    private void invokeInternal(final FutureInvocation futureInvocation, final int tryCount) {
        try {
            Object result = futureInvocation.invoke(actualService);
            deliverOnSuccess(futureInvocation, result);
        } catch (Exception e) {
            // Reflection wraps what the service threw, so the cause is the real exception. If the
            // cause is an Error or is missing, the failure is critical and the outer exception is
            // kept.
            Throwable throwable = e.getCause();
            boolean critical = !(throwable instanceof Exception);
            Exception ex = critical ? e : (Exception) throwable;
            exceptionLogger.log(ex);
            // A cancelled call reports onCancel instead of retrying or reporting the error.
            if (futureInvocation.isCanceled()) {
                deliverOnCancel(futureInvocation);
                return;
            } else if(critical) {
                // Critical failures bypass the listener: the invocation is released and the
                // exception is rethrown on the task executor's thread.
                invocationRequestQueue.release(futureInvocation);

                if(ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                }

                throw new RuntimeException(ex);
            } else if (retryPolicy.retryCount() > 0) {
                // tryCount starts at 0, so with retryCount 2 the service runs at most three times.
                // Failures at counts 0 and 1 retry if retry(ex) agrees; at count 2 the error is
                // delivered.
                if (tryCount != retryPolicy.retryCount() && retryPolicy.retry(ex)) {
                    invokeInternal(futureInvocation, tryCount + 1);
                } else {
                    deliverOnError(futureInvocation, ex);
                }
            } else {
                deliverOnError(futureInvocation, ex);
            }
        }
    }

    private void deliverOnCancel(final FutureInvocation futureInvocation) {
        new CallbackRunnable() {
            @Override
            public void callback() {
                futureInvocation.resultCallback.onCancel();
                invocationRequestQueue.release(futureInvocation);
            }
        }.execute();
    }

    private void deliverOnSuccess(final FutureInvocation futureInvocation, final Object result) {
        new CallbackRunnable() {
            @Override
            public void callback() {
                // Cancellation can happen after the service returned but before this runs on the
                // callback executor, so the flag is checked again.
                if (futureInvocation.isCanceled()) {
                    futureInvocation.resultCallback.onCancel();
                } else {
                    futureInvocation.resultCallback.onSuccess(result);
                }
                invocationRequestQueue.release(futureInvocation);
            }
        }.execute();
    }

    private void deliverOnError(final FutureInvocation futureInvocation, final Exception exception) {
        new CallbackRunnable() {
            @Override
            public void callback() {
                if (futureInvocation.isCanceled()) {
                    futureInvocation.resultCallback.onCancel();
                } else {
                    futureInvocation.resultCallback.onError(exception);
                }
                invocationRequestQueue.release(futureInvocation);
            }
        }.execute();
    }

    /**
     * Runs a callback on the callback executor. An exception from the callback goes to the logger
     * and is rethrown only when log returns false. Because callback declares no checked
     * exceptions, only unchecked ones reach the rethrow.
     */
    private abstract class CallbackRunnable implements Runnable {
        public void execute() {
            callbackExecutor.execute(this);
        }

        @Override
        public final void run() {
            try {
                callback();
            } catch (Exception ex) {
                boolean handle = exceptionLogger.log(ex);
                if(!handle) {
                    throw ex;
                }
            }
        }

        public abstract void callback();
    }

    /**
     * Keeps a set of registered invocations for each context. Invocations with a null context are
     * never stored, and release leaves an emptied set in the map until releaseAll removes it.
     */
    public static class InvocationRequestQueueImpl implements InvocationRequestQueue {
        private final Map<Object, Set<FutureInvocation>> taskQueue = new HashMap<Object, Set<FutureInvocation>>();

        @Override
        synchronized public void invoke(FutureInvocation futureInvocation) {
            Object context = futureInvocation.getInvocationContext();
            if (context != null) {
                Set<FutureInvocation> set = taskQueue.get(context);
                if (set == null) {
                    set = new HashSet<FutureInvocation>(4);
                    taskQueue.put(context, set);
                }
                set.add(futureInvocation);
            }
        }

        @Override
        synchronized public void release(FutureInvocation futureInvocation) {
            Set<FutureInvocation> set = taskQueue.get(futureInvocation.getInvocationContext());
            if (set != null) {
                set.remove(futureInvocation);
            }
        }

        @Override
        synchronized public void releaseAll(Object context) {
            Set<FutureInvocation> set = taskQueue.remove(context);
            if (set != null && !set.isEmpty()) {
                for (FutureInvocation futureInvocation : set) {
                    futureInvocation.cancel();
                    // With the context cleared, a later release looks up a null key, which was
                    // never stored, so it does nothing.
                    futureInvocation.destroyContext();
                }
            }
        }
    };
}
