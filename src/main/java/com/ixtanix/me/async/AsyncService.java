package com.ixtanix.me.async;

import com.ixtanix.me.async.internal.ClassInfo;
import com.ixtanix.me.async.internal.InvocationRequestQueue;

/**
 * You can acquire AsyncServiceManager with {@link #acquire(Object) acquire} method.
 * When you acquire manager on some object, you may release all calls, queued or executing,
 * for this object through {@link #release(Object) release} method.
 * If you call method {@link #acquireOnSelf() acquireOnSelf} or
 * {@link #noCallback() noCallback}, the call is bound to this
 * {@link AsyncService} instance instead of a user object and can be released
 * with {@link #release() release}. Use {@link AsyncServiceManager} only as a builder
 * for binding result callback listener and object which the call is related to.
 *
 * @param <Service> interface which contains call signatures
 */
public class AsyncService<Service> {

    /**
     * Private, so no caller can pass this object. Only acquireOnSelf and noCallback bind calls to
     * it, and only release() frees them.
     */
    private final Object stubContext = new Object();
    final ClassInfo classInfo;
    private final Service actualService;
    final AsyncProxyFactory<Service> asyncProxyFactory;
    /**
     * Each service owns its own queue, so releasing an object here affects only this service's
     * calls.
     */
    private final InvocationRequestQueue invocationRequestQueue;

    /**
     * Package-private: instances are built only by AsyncServiceFactory.
     */
    AsyncService(ClassInfo classInfo,
                 Service actualService,
                 AsyncProxyFactory<Service> asyncProxyFactory,
                 InvocationRequestQueue invocationRequestQueue) {
        this.classInfo = classInfo;
        this.actualService = actualService;
        this.asyncProxyFactory = asyncProxyFactory;
        this.invocationRequestQueue = invocationRequestQueue;
    }

    /**
     * Acquires {@link AsyncServiceManager} to set up a new call.
     * The call will be related with bounded object param. It means that
     * you may release all executing or queued calls related to the object
     * by calling {@link #release(Object) release} with the object as a param.
     *
     * @param boundedObject object which the call is related to
     * @return new {@link AsyncServiceManager} for the result listener and
     * bounded object
     */
    public AsyncServiceManager<Service> acquire(Object boundedObject) {
        return new AsyncServiceManager<>(this, boundedObject);
    }

    /**
     * Releases all calls, queued or executing, related to the specified
     * bounded object.
     *
     * @param boundedObject object which the call is related to
     * @see #acquire(Object) acquire
     */
    public void release(final Object boundedObject) {
        // Null is rejected here, before it reaches the queue.
        if (boundedObject == null) {
            throw new NullPointerException();
        }
        invocationRequestQueue.releaseAll(boundedObject);
    }

    /**
     * Proxy for a service interface, which is created through
     * {@link AsyncServiceFactory#createAsyncService(Class, Object, java.util.concurrent.Executor)
     * createAsyncService}. Same as call {@link #acquireOnSelf()}.{@link
     * AsyncServiceManager#noCallback()}.
     *
     * @return proxy implementing the service interface
     */
    public Service noCallback() {
        return acquire(stubContext).noCallback();
    }

    /**
     * Acquires {@link AsyncServiceManager} to set up a new call,
     * related to the {@link AsyncService} instance, not some user's object.
     * Queued or executing calls can be released with
     * {@link #release() release} method.
     *
     * @return new {@link AsyncServiceManager} for the result listener
     */
    public AsyncServiceManager<Service> acquireOnSelf() {
        return acquire(stubContext);
    }

    /**
     * Releases all calls, executing or queued, acquired through
     * {@link #acquireOnSelf()} or {@link #noCallback()}.
     */
    public void release() {
        release(stubContext);
    }

    /**
     * Returns the actual service which was set up in
     * {@link AsyncServiceFactory#createAsyncService(Class, Object, java.util.concurrent.Executor)}.
     *
     * @return instance of the service interface provided by user
     */
    public Service getActualService() {
        return actualService;
    }

    /**
     * Each call to this yields the same per-thread proxy, rebound to the given manager.
     */
    protected Service getProxy(AsyncServiceManager<Service> manager) {
        return asyncProxyFactory.getProxy(manager);
    }
}
