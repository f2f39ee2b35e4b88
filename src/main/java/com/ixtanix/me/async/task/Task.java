/*
 * A unit of work whose kind class groups it in TaskQueue, where tasks of one kind run one at a
 * time. TaskDispatcher calls execute on the task executor and passes the result to onResult on the
 * callback executor.
 */
package com.ixtanix.me.async.task;

public abstract class Task<T> {
    public final Class<T> kind;

    public Task(Class<T> kind) {
        if (kind == null) {
            throw new NullPointerException("task kind");
        }
        this.kind = kind;
    }

    public abstract T process(); //runs on the dispatcher's task executor

    public void onResult(T result) {

    } //runs on the dispatcher's callback executor

    /**
     * A RuntimeException from process is swallowed only if handleException returns true, and the
     * result is then null. Otherwise the exception propagates and onResult is skipped.
     */
    final T execute() {
        T result = null;
        try {
            result = process();
        } catch (RuntimeException ex) {
            if (!handleException(ex)) {
                throw ex;
            }
        }
        return result;
    }

    protected boolean onTaskAdded(Task newTask, TaskQueue taskQueue) {
        return true;
    }

    protected boolean handleException(RuntimeException exception) {
        return false;
    }

    public final Class<T> getKind() {
        return kind;
    }

    /**
     * Compares Class objects by identity.
     */
    public final boolean kindOf(Class<?> clazz) {
        return getKind() == clazz;
    }

    public final boolean sameKind(Task other) {
        if (other == null) {
            throw new NullPointerException();
        }
        return kindOf(other.getKind());
    }
}
