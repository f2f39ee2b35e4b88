/*
 * Supplies a CronService whose runAsync simply calls CronManager.check. It also supplies one
 * shared CronManager, whose only scheduled job is AppUpdateCheck, with CronLogs passed alongside.
 */
package ixtanix.me.services.cron;

import com.ixtanix.me.async.cron.CronJob;
import com.ixtanix.me.async.cron.CronLogs;
import com.ixtanix.me.async.cron.CronManager;

import dagger.Module;
import dagger.Provides;

import java.util.Collections;

import javax.inject.Singleton;

@Module(complete = false, library = true)
public final class CronModule {

    @Provides
    CronService provideCron(final CronManager cronManager) {
        return new CronService() {
            @Override
            public void runAsync() {
                cronManager.check();
            }
        };
    }

    @Provides
    @Singleton
    CronManager provideCronManager(CronLogs cronLogs, AppUpdateCheck appUpdateCheck) {
        // singletonList gives an immutable one-element list. A further job has to be added by
        // building a longer list here.
        return new CronManager(Collections.singletonList((CronJob) appUpdateCheck), cronLogs);
    }

}
