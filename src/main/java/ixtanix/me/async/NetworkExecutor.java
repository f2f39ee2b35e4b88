/*
 * Provides a singleton executor backed by a fixed pool of minimum-priority threads, so up to four
 * submitted commands run at once.
 */
package ixtanix.me.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Singleton;

@Singleton
public final class NetworkExecutor implements Executor
{
    // PUBLIC

    public static final String THREAD_NAME = "network-thread";
    public static final String KEY = "network";


    // PRIVATE

    private final Executor actual;


    public NetworkExecutor()
    {
        // At most four threads run together; further commands queue until a thread is free.
        actual = Executors.newFixedThreadPool(4, new ThreadFactory()
        {
            @Override public Thread newThread(Runnable r) {
                // All pool threads share this one name and the lowest priority.
                final Thread thread = new Thread(r, THREAD_NAME);
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        });
    }

    @Override public void execute(Runnable command) {
        actual.execute(command);
    }
}
