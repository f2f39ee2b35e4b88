package com.ixtanix.me.async;

import com.ixtanix.me.async.util.ResultListener;

/**
 * Contains necessary settings for a call.
 *
 * @param <Service> the async service type
 * @see ResultListener
 */
public final class AsyncServiceManager<Service> {

    private final AsyncService<Service> asyncService;
    /**
     * Never null; the constructor rejects null. Calls are released by this object.
     */
    private final Object invocationContext;

    private IResultListener<?> resultCallback;

    AsyncServiceManager(AsyncService<Service> asyncService, Object invocationContext) {
        if (invocationContext == null) {
            throw new NullPointerException();
        }
        this.asyncService = asyncService;
        this.invocationContext = invocationContext;
    }

    /**
     * Sets the result listener and returns the proxy of the service.
     * Only one listener can be set.
     * <p/>
     * Example:
     * <pre><code>
     * asyncService.acquire("context").onResult(listener).method();
     * </code></pre>
     *
     * @param listener listener for the result of the invoked method
     * @return asynchronous service which implements the methods of the interface
     */
    public Service onResult(IResultListener<?> listener) {
        // The repeat check comes before the null check. A second call throws IllegalStateException
        // even when the listener is null.
        if (this.resultCallback != null) {
            throw new IllegalStateException("can't add more listeners, " + listener);
        }
        if (listener == null) {
            throw new NullPointerException("listener can't be null");
        }
        // The listener is stored before the proxy is bound, so the handler sees it through this
        // manager.
        this.resultCallback = listener;
        return asyncService.getProxy(this);
    }

    /**
     * Executes the method without a result listener.
     * <p/>
     * Example:
     * <pre><code>
     * asyncService.acquire("context").noCallback().method();
     * </code></pre>
     *
     * @return asynchronous service which implements the methods of the interface
     */
    public Service noCallback() {
        // Uses the shared VOID listener, so provideResultCallback is non-null after either path.
        return onResult(ResultListener.VOID);
    }

    /**
     * Returns the invocation context passed to this manager.
     *
     * @return input invocation context
     */
    public Object provideInvocationContext() {
        return invocationContext;
    }

    /**
     * Returns result callback listener passed to this manager.
     *
     * @return input callback listener
     */
    public IResultListener<?> provideResultCallback() {
        return resultCallback;
    }
}
