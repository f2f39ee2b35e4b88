/*
 * Tracks pending invocations per context so one context's calls can be cancelled together.
 */
package com.ixtanix.me.async.internal;

public interface InvocationRequestQueue {
    void invoke(FutureInvocation futureInvocation);
    void release(FutureInvocation futureInvocation);
    void releaseAll(Object context);
}
