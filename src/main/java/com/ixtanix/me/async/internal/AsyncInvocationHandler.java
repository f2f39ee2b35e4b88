/*
 * Turns each call on a service proxy into a FutureInvocation and hands it to an
 * InvocationExecutor. A manager must be set before every proxy call. The call takes the context
 * and result callback from that manager and then clears it. The real result comes through the
 * callback, not through the return value.
 */
package com.ixtanix.me.async.internal;

import com.ixtanix.me.async.AsyncServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AsyncInvocationHandler<Service> implements InvocationHandler {
    final InvocationExecutor<Service> executor;
    final ClassInfo classInfo;
    private AsyncServiceManager<Service> manager;

    public AsyncInvocationHandler(InvocationExecutor<Service> executor, ClassInfo classInfo) {
        this.executor = executor;
        this.classInfo = classInfo;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Locking on the executor makes checking, submitting and clearing the manager one step, so
        // two threads can't both use the same manager.
        synchronized (executor) {
            if (manager == null) {
                throw new NullPointerException("async service manager == null, multiply service invocation?");
            }
            executor.invoke(new FutureInvocation(manager.provideInvocationContext(), method, args, manager.provideResultCallback()));
            manager = null;
        }
        return null;
    }

    public void setManager(AsyncServiceManager<Service> manager) {
        this.manager = manager;
    }

    public boolean hasManager() {
        return manager != null;
    }

    public String managerToString() {
        // Requires a manager to be set; with none, this throws NullPointerException.
        return manager.toString();
    }
}
