/*
 * Event bus contract: post an object, and register or unregister subscriber objects.
 */
package ixtanix.me.core.bus;

public interface Bus {
    void post(Object object);

    void register(final Object subscriber);

    void unregister(final Object subscriber);
}
