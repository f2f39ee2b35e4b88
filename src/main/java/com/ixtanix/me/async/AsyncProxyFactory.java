/*
 * Gives each calling thread its own dynamic proxy of the service interface, backed by a per-thread
 * AsyncInvocationHandler that shares one InvocationExecutor and ClassInfo. getProxy binds the
 * caller's AsyncServiceManager to the current thread's handler and returns that thread's proxy. If
 * the handler still holds a manager, getProxy throws IllegalStateException instead.
 */
package com.ixtanix.me.async;

import com.ixtanix.me.async.internal.AsyncInvocationHandler;
import com.ixtanix.me.async.internal.ClassInfo;
import com.ixtanix.me.async.internal.InvocationExecutor;
import com.ixtanix.me.async.internal.ProxyWithHandler;

import java.lang.reflect.Proxy;

final class AsyncProxyFactory<Service> {

    /**
     * Built lazily on a thread's first get, so handlers and their manager slots are never shared
     * between threads.
     */
    private final ThreadLocal<ProxyWithHandler<Service>> proxyCache = new ThreadLocal<ProxyWithHandler<Service>>() {

        @Override
        protected ProxyWithHandler<Service> initialValue() {
            AsyncInvocationHandler<Service> asyncInvocationHandler = new AsyncInvocationHandler<>(executor, classInfo);
            Service proxy = interfaceClass.cast(Proxy.newProxyInstance(interfaceClass.getClassLoader(),
                    new Class[]{interfaceClass}, asyncInvocationHandler));
            return new ProxyWithHandler<>(proxy, asyncInvocationHandler);
        }
    };

    final Class<Service> interfaceClass;
    final InvocationExecutor<Service> executor;
    final ClassInfo classInfo;

    AsyncProxyFactory(Class<Service> interfaceClass,
                      InvocationExecutor<Service> executor,
                      ClassInfo classInfo) {
        this.interfaceClass = interfaceClass;
        this.executor = executor;
        this.classInfo = classInfo;
    }

    Service getProxy(AsyncServiceManager<Service> manager) {
        ProxyWithHandler<Service> proxyWithHandler = proxyCache.get();
        // Locking the shared executor makes the check and the set of the manager one atomic step.
        synchronized (executor) {
            if (proxyWithHandler.handler.hasManager()) {
                throw new IllegalStateException("AsyncServiceManager not null in handler of "
                        + interfaceClass.getName() + ", possible concurrent modification or previous action not invoked, manager = "
                        + proxyWithHandler.handler.managerToString());
            } else {
                proxyWithHandler.handler.setManager(manager);
            }
        }
        return proxyWithHandler.proxy;
    }
}
