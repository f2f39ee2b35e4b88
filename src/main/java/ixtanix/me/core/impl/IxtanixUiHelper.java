/*
 * Schedules work for UI code: posts, delayed posts and callback deliveries go through a Handler
 * bound to the main Looper, while executeLocal runs a Callable on the injected "ui-helper"
 * executor and sends its result or exception back to the main thread through deliverResult or
 * deliverException. The worker executor is only stored and returned by getWorkerExecutor.
 */
package ixtanix.me.core.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import ixtanix.me.async.UiHelper;
import ixtanix.me.utils.async.Callback;

@Singleton
public final class IxtanixUiHelper implements UiHelper {

    private final Executor executor;
    private final Executor worker;
    /**
     * Bound to the main Looper when the object is created, so every Runnable posted through it
     * runs on the main thread, whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor mainThreadExecutor;

    {
        // Adapts the handler to the Executor interface for callers that need one; execute queues
        // the command on the main thread rather than running it inline.
        mainThreadExecutor = new Executor() {

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Inject
    IxtanixUiHelper(@Named("ui-helper") Executor executor, @Named("worker") Executor worker) {
        this.executor = executor;
        this.worker = worker;
    }

    @Override
    public void post(Runnable command) {
        handler.post(command);
    }

    @Override
    public void postDelayed(Runnable command, long delay) {
        handler.postDelayed(command, delay);
    }

    @Override
    public <T> void deliverResult(final T result, final Callback<T> callback) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void deliverException(final Exception exception, final Callback callback) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                callback.onError(exception);
            }
        });
    }

    @Override
    public <T> void executeLocal(final Callable<T> command, final Callback<T> callback) {
        // The Callable runs on the helper executor. Only Exception subclasses are caught, so an
        // Error propagates on that thread and neither callback fires.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    T result = command.call();
                    deliverResult(result, callback);
                } catch (Exception ex) {
                    deliverException(ex, callback);
                }
            }
        });
    }

    @Override
    public void debounce(Runnable action, int delay) {
        // removeCallbacks matches by Runnable instance, so callers must pass the same object each
        // time. With delay 300, calls at 0 and 100 ms leave one run at about 400 ms.
        handler.removeCallbacks(action);
        handler.postDelayed(action, delay);
    }

    @Override
    public Executor getUiThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public Executor getHelperExecutor() {
        return executor;
    }

    @Override
    public Executor getWorkerExecutor() {
        return worker;
    }
}
