/*
 * Callback whose success and error results are handed to an executor, so subclasses receive them
 * through executeOnSuccess and executeOnError on whatever thread that executor chooses.
 */
package ixtanix.me.utils.async;

import java.util.concurrent.Executor;

/**
 * custom execution policy callback
 */
public abstract class ExecutorCallback<T> extends Callback<T> {
    private final Executor executor;

    protected ExecutorCallback(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void onSuccess(final T result) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                executeOnSuccess(result);
            }
        });
    }

    @Override
    public void onError(final Exception exception) {
        // Errors are forwarded too, unlike the base class's empty onError.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                executeOnError(exception);
            }
        });
    }

    protected abstract void executeOnSuccess(T result);

    protected abstract void executeOnError(Exception exception);
}
