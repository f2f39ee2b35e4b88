/*
 * Declares the contract for scheduling work across the helper, UI and worker executors: posting,
 * delaying and debouncing tasks, delivering results or exceptions to callbacks, and running a
 * callable whose outcome goes to a callback.
 */
package ixtanix.me.async;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import ixtanix.me.utils.async.Callback;

@SuppressWarnings("unused")
public interface UiHelper
{
    Executor getHelperExecutor();
    Executor getUiThreadExecutor();
    Executor getWorkerExecutor();

    void post(Runnable task);
    void postDelayed(Runnable task, long delayInMillis);
    void debounce(Runnable runnable, int delayInMillis);

    <T> void deliverResult(T result, Callback<T> callback);
    void deliverException(Exception throwable, Callback callback);

    <T> void executeLocal(Callable<T> task, Callback<T> callback);
}
