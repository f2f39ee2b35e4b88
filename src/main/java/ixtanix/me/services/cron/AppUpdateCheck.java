/*
 * A periodic job that, while the device has a connection, asks a REST interface for the latest
 * version and compares its version code with the installed one. If the server reports a newer
 * code, the job logs an analytics event and schedules an UpdateAppEvent on the bus. The
 * constructor hands CronJob the job name, the period and the network executor. After that,
 * condition() decides whether a run may start and runCronJob() reports whether it succeeded.
 */
package ixtanix.me.services.cron;

import com.ixtanix.me.async.cron.CronJob;

import dagger.Lazy;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

import ixtanix.me.async.UiHelper;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.event.UpdateAppEvent;
import ixtanix.me.network.NetworkState;
import ixtanix.me.network.NetworkStateProvider;
import ixtanix.me.network.api.AppUpdateCheckRestInterface;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.storage.properties.AppMetadataProvider;

public final class AppUpdateCheck extends CronJob {

    /**
     * One day in milliseconds: 24·60·60·1000 = 86,400,000, which fits easily in an int.
     */
    public static final int PERIOD = 24 * 60 * 60 * 1000;

    @Inject
    AppUpdateCheck(Lazy<AppUpdateCheckRestInterface> lazyUpdateCheckInterface, AppMetadataProvider appMetadataProvider,
        NetworkStateProvider networkStateProvider, @Named("network") Executor executor,
        UiHelper uiHelper, Bus bus) {
        super("app-update-check", PERIOD, executor);
        this.lazyUpdateCheckInterface = lazyUpdateCheckInterface;
        this.appMetadataProvider = appMetadataProvider;
        this.networkStateProvider = networkStateProvider;
        this.uiHelper = uiHelper;
        this.bus = bus;
    }

    private final Lazy<AppUpdateCheckRestInterface> lazyUpdateCheckInterface;
    private final AppMetadataProvider appMetadataProvider;
    private final NetworkStateProvider networkStateProvider;
    private final UiHelper uiHelper;
    private final Bus bus;

    @Override
    protected boolean condition() {
        // Only NO_CONNECTION blocks a run; every other network state lets the job run.
        return networkStateProvider.getCurrentState() != NetworkState.NO_CONNECTION;
    }

    @Override
    protected boolean runCronJob() {
        boolean success = false;
        try {
            // The REST interface is built lazily, on the first run that gets this far, rather than
            // when the job is constructed.
            AppUpdateCheckRestInterface.AppUpdateCheckResponse response = lazyUpdateCheckInterface.get().checkUpdates();
            checkVersion(response);
            success = true;
        } catch (Exception ignore) {

        }
        // This returns false when the request or checkVersion throws anything. That includes a
        // version code stored locally that is not numeric, since Integer.valueOf then throws
        // NumberFormatException.
        return success;
    }

    private void checkVersion(AppUpdateCheckRestInterface.AppUpdateCheckResponse response) {
        // property 2 holds the version code, property 1 the version name
        int currentVersion = Integer.valueOf(appMetadataProvider.getProperty(2));
        Double actualVersion = response.getVersionCode();
        // The int is widened to a double for the comparison. With 41 installed, a server value of
        // 42.0 fires the update, while 41.0 or a null value does nothing.
        if (actualVersion != null && actualVersion > currentVersion) {
            String currentVersionName = appMetadataProvider.getProperty(1);
            String actualVersionName = response.getVersionName();

            Analytics.logEvent(Event.UPDATE_APP_LAUNCHED_AFTER_APP_UPDATED,
                    "Old version", currentVersionName,
                    "New version", actualVersionName);

            // The bus post is handed to uiHelper with a 666 ms delay instead of being posted
            // directly from this method.
            uiHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bus.post(new UpdateAppEvent());
                }
            }, 666);
        }
    }
}
