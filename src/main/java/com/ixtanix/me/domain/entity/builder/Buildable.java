/*
 * Base for one step model of a GarmentBuilder: setUp fills it from the builder, ready reports
 * completeness, revert restores it, and an edited flag and a snapshot from createMemento are kept
 * alongside.
 */
package com.ixtanix.me.domain.entity.builder;

import java.io.Serializable;

public abstract class Buildable<T extends Buildable> implements Serializable {

    /**
     * Transient, so a serialized model loses its snapshot while its edited flag survives.
     */
    protected transient T memento;
    private boolean edited;

    public abstract void setUp(final GarmentBuilder builder);

    protected void setDefaultsForEmptyFields() { }

    public abstract boolean ready();

    public boolean isEdited() {
        return edited;
    }

    protected void setEdited(boolean edited) {
        this.edited = edited;
    }

    public T getMemento() {
        return memento;
    }

    public void destroyMemento() {
        memento = null;
    }

    public abstract T createMemento();

    public abstract void revert(final GarmentBuilder builder);

}
