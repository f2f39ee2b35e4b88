/*
 * Hook that TaskDispatcher runs on the callback executor once a task finishes or fails.
 */
package com.ixtanix.me.async.task;

interface Callback {
    void callback();
}
