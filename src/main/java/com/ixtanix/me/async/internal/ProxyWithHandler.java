/*
 * Pairs a service proxy with its handler so callers can set a manager before each proxy call.
 */
package com.ixtanix.me.async.internal;

public final class ProxyWithHandler<Service> {
    public final Service proxy;
    public final AsyncInvocationHandler<Service> handler;

    public ProxyWithHandler(Service proxy, AsyncInvocationHandler<Service> handler) {
        this.proxy = proxy;
        this.handler = handler;
    }
}
