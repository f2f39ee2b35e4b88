/*
 * Entry point for triggering cron work; CronModule's implementation forwards runAsync to
 * CronManager.check.
 */
package ixtanix.me.services.cron;

public interface CronService {

    void runAsync();

}
