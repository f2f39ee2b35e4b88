/*
 * Callback signalled when an action such as a screen animation ends; STUB does nothing.
 */
package com.ixtanix.me.presenters;

public interface ActionEndListener {
    ActionEndListener STUB = new ActionEndListener() {
        @Override
        public void onActionEnd() {
        }
    };

    void onActionEnd();
}
