package com.ixtanix.me.async.task;

import java.util.concurrent.Executor;

public abstract class TaskDispatcher {
    protected abstract Executor getExecutor(Task task);

    protected abstract Executor getCallbackExecutor(Task task);

    /**
     * process runs on getExecutor, then onResult and callback run on getCallbackExecutor, in that
     * order. If execute throws, neither onResult nor callback runs.
     */
    final <T> void dispatch(final Task<T> task, final Callback callback) {
        Executor executor = getExecutor(task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final T result = task.execute();
                Executor uiExecutor = getCallbackExecutor(task);
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        task.onResult(result);
                        callback.callback();
                    }
                });
            }
        });
    }
}
