package com.ixtanix.me.async.cron;

/**
 * Reports a job's outcome; CronManager records the time only on true.
 */
interface Callback {

    /**
     * @param isSuccess whether the job was executed successfully
     */
    void onResult(boolean isSuccess);
}
