/*
 * Wraps a single-thread executor as an injectable singleton, so commands submitted through it run
 * one at a time in submission order.
 */
package ixtanix.me.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Singleton
public final class CRUDExecutor implements Executor
{
    // PUBLIC

    public static final String KEY = "crud";

    final Executor actual = Executors.newSingleThreadExecutor();

    @Override public void execute(Runnable command) {
        actual.execute(command);
    }
}
