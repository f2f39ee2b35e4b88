package com.ixtanix.me.async.cron;

import java.util.concurrent.Executor;

/**
 * A periodic job driven by CronManager. condition() is checked on the thread calling check(), and
 * runCronJob() runs on the job's executor.
 */
public abstract class CronJob {

    private final String id;
    private final long period;
    private final Executor executor;

    /**
     * @param id       identifier of the job
     * @param period   minimal time between executions, must be positive
     * @param executor executor in which the job runs
     * @see CronManager
     */
    protected CronJob(final String id, final long period, final Executor executor) {
        if (id == null) {
            throw new NullPointerException("id null");
        }
        // CronManager compares the period against a System.currentTimeMillis difference, so it is
        // in milliseconds.
        if (period <= 0L) {
            throw new IllegalArgumentException("period <= 0");
        }
        if (executor == null) {
            throw new NullPointerException();
        }

        this.id = id;
        this.period = period;
        this.executor = executor;
    }

    /**
     * The callback runs on the executor thread after the job returns. If runCronJob throws, the
     * callback is never called, so no time is stored.
     */
    final void execute(final Callback callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                final boolean result = runCronJob();
                callback.onResult(result);
            }
        });
    }

    /**
     * Specifies a condition under which the job is run.
     *
     * @return <code>true</code> if the job should run
     */
    protected abstract boolean condition();

    /**
     * The action of the job, run in the executor passed to the constructor.
     *
     * @return {@code true} if handler executed successfully
     * @see #condition()
     */
    protected abstract boolean runCronJob();

    public final String getId() {
        return id;
    }

    public final long getPeriod() {
        return period;
    }

}
