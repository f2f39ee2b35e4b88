/*
 * Persists the last run time of each cron job as one long per job tag in a private
 * SharedPreferences file named "cron". Because it is a singleton, every injected CronLogs reads
 * and writes the same store.
 */
package ixtanix.me.api.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtanix.me.async.cron.CronLogs;

import javax.inject.Inject;
import javax.inject.Singleton;

import ixtanix.me.core.AppContext;

@Singleton
public final class CronLogsImpl implements CronLogs {
    private final SharedPreferences preferences;

    @Inject CronLogsImpl(@AppContext Context context) {
        this.preferences = context.getSharedPreferences("cron", Context.MODE_PRIVATE);
    }



    @Override public long getLastExecutionTime(String jobTag) {
        // A tag that was never recorded reads as 0.
        return preferences.getLong(jobTag, 0);
    }

    @Override public void setLastExecutionTime(String jobTag, long time) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putLong(jobTag, time).apply();
    }
}
