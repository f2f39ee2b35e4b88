/*
 * Carries one pending service call: the method, its arguments, the listener for its outcome, and a
 * context key used to group and cancel calls. invoke replays the call reflectively on a given
 * target.
 */
package com.ixtanix.me.async.internal;

import com.ixtanix.me.async.IResultListener;

import java.lang.reflect.Method;

public class FutureInvocation {
    final Method method;
    final Object[] args;
    final IResultListener resultCallback;

    private Object invocationContext;
    /**
     * Volatile because releaseAll may cancel from one thread while the task and callback threads
     * read the flag.
     */
    private volatile boolean canceled;

    public FutureInvocation(Object invocationContext, Method method, Object[] args, IResultListener resultCallback) {
        this.invocationContext = invocationContext;
        this.method = method;
        this.args = args;
        this.resultCallback = resultCallback;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Object invoke(Object target) throws Exception {
        return method.invoke(target, args);
    }

    public void destroyContext() {
        invocationContext = null;
    }

    public Object getInvocationContext() {
        return invocationContext;
    }
}
