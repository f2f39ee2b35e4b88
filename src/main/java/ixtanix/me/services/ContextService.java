/*
 * Contract for services that are given a context object and later told to release it.
 */
package ixtanix.me.services;

public interface ContextService {

    public void acquireContext(Object context);

    public void releaseContext(Object context);
}
