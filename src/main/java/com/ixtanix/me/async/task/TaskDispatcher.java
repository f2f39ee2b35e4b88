package com.ixtanix.me.async.task;

import java.util.concurrent.Executor;

public abstract class TaskDispatcher {
    protected abstract Executor getExecutor(Task task);

    protected abstract Executor getCallbackExecutor(Task task);

    /**
     * process runs on getExecutor, then onResult and callback run on getCallbackExecutor, in that
     * order. If execute throws, onResult does not run, but callback still runs on getCallbackExecutor.
     */
    final <T> void dispatch(final Task<T> task, final Callback callback) {
        Executor executor = getExecutor(task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final T result;
                try {
                    result = task.execute();
                } catch (RuntimeException e) {
                    getCallbackExecutor(task).execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback();
                        }
                    });
                    throw e;
                }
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
