package ixtanix.me.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Singleton;

/**
 * Single high-priority thread for helper tasks that should not run in the ui thread.
 */
@Singleton
public final class UiHelperExecutor implements Executor
{
    // PUBLIC
    public static final String KEY = "ui-helper";

    /**
     * A single thread named after KEY at maximum priority. Helper tasks run one at a time, in
     * order, at a higher priority than the network threads.
     */
    final Executor actual = Executors.newSingleThreadExecutor(new ThreadFactory()
    {
        @Override public Thread newThread(Runnable r) {
            final Thread thread = new Thread(r, KEY);
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    });

    @Override public void execute(Runnable command) {
        actual.execute(command);
    }
}
