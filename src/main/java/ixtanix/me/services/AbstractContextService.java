/*
 * Base ContextService that keeps the last acquired context in one field; releaseContext clears
 * that field whatever argument it receives.
 */
package ixtanix.me.services;

abstract public class AbstractContextService implements ContextService {

    private Object context;

    @Override
    public void acquireContext(Object context) {
        this.context = context;
    }

    @Override
    public void releaseContext(Object context) {
        this.context = null;
    }

    protected Object getContext() {
        return context;
    }
}
