package com.ixtanix.me.async.cron;

/**
 * Stores the last time each job, keyed by id, completed successfully.
 */
public interface CronLogs {

    /**
     * Stores the last execution time of the job.
     *
     * @param id          id of the job
     * @param currentTime current time to be stored
     */
    void setLastExecutionTime(final String id, final long currentTime);

    /**
     * Returns the last stored execution time of the job.
     *
     * @param id id of the job
     * @return the last execution time corresponding to the passed id
     * @see #setLastExecutionTime(String, long)
     */
    long getLastExecutionTime(final String id);

}
