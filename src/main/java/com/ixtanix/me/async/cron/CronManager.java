package com.ixtanix.me.async.cron;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Does no scheduling of its own; jobs run only when check() is called.
 */
public final class CronManager {

    private final List<? extends CronJob> jobs;
    private final CronLogs cronLogs;
    private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Runs jobs periodically, similar to the UNIX cron, each time
     * {@link #check()} is called.
     *
     * @param jobs     the list of jobs
     * @param cronLogs to store execution times of the jobs
     * @see CronJob
     * @see CronLogs
     */
    public CronManager(final List<? extends CronJob> jobs, final CronLogs cronLogs) {
        if (jobs == null) {
            throw new NullPointerException();
        }
        if (cronLogs == null) {
            throw new NullPointerException();
        }

        // The list is kept by reference, so caller changes appear in later checks.
        this.jobs = jobs;
        this.cronLogs = cronLogs;
    }

    /*
     * Runs each job that is not already running, whose period has passed and whose condition holds;
     * the execution time is stored only after a successful run.
     */
    public void check() {
        for (final CronJob cronJob : jobs) {
            // The comparison is strict. With a last time of 1000 and a period of 500, the job is
            // due only from 1501 on.
            final boolean timeCondition = currentTime() - cronLogs.getLastExecutionTime(cronJob.getId()) > cronJob.getPeriod();

            // condition() is evaluated only once the period has passed.
            if (timeCondition && !running.contains(cronJob.getId()) && cronJob.condition()) {
                final String id = cronJob.getId();
                running.add(id);

                try {
                    cronJob.execute(new Callback() {

                        @Override
                        public void onResult(final boolean isSuccess) {
                            if (isSuccess) {
                                // The stored time is the time the job completed, not when it started.
                                // A failed run stores nothing, so the job is due again on the next
                                // check.
                                cronLogs.setLastExecutionTime(id, currentTime());
                            }
                            running.remove(id);
                        }
                    });
                } catch (final RuntimeException e) {
                    running.remove(id);
                    throw e;
                }
            }
        }
    }

    private long currentTime() {
        return System.currentTimeMillis();
    }

}
