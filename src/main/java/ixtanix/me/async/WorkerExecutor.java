/*
 * Provides a singleton executor that runs submitted commands one at a time on a single background
 * thread, in submission order.
 */
package ixtanix.me.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Singleton
public final class WorkerExecutor implements Executor
{
    // PUBLIC

    public static final String KEY = "worker";

    // PRIVATE

    private final Executor actual = Executors.newSingleThreadExecutor();

    @Override public void execute(Runnable command) {
        actual.execute(command);
    }
}
