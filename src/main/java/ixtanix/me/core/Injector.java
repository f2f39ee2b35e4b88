/*
 * Wraps a Dagger object graph so callers can inject fields into existing objects or fetch
 * instances by class; the varargs constructor builds the graph from modules.
 */
package ixtanix.me.core;

import dagger.ObjectGraph;

public final class Injector
{
    private final ObjectGraph objectGraph;

    public Injector(Object... modules) {
        this(ObjectGraph.create(modules));
    }

    public Injector(ObjectGraph objectGraph)
    {
        // Fails fast on a null graph instead of at the first inject.
        if (objectGraph == null)
            throw new NullPointerException();

        this.objectGraph = objectGraph;
    }

    public void inject(Object target) {
        objectGraph.inject(target);
    }

    public <T> T getInstanceOf(Class<T> clazz) {
        return objectGraph.get(clazz);
    }
}
