/*
 * Binds CronLogs to the injected CronLogsImpl and chooses the AppInitializer implementation from
 * the build type. The module is marked incomplete, so the types it consumes are bound by other
 * modules.
 */
package ixtanix.me.api.service;

import com.ixtanix.me.BuildConfig;
import com.ixtanix.me.async.cron.CronLogs;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ixtanix.me.core.AppInitializer;
import ixtanix.me.core.impl.debug.DebugAnalyticsServiceInitializer;
import ixtanix.me.core.impl.debug.DebugServiceInitializer;
import ixtanix.me.core.impl.release.ReleaseServiceInitializer;
import ixtanix.me.storage.properties.AppMetadataProvider;

@Module(
        library = true,
        complete = false
)
public final class ServiceModule {
    @Provides @Singleton CronLogs provideCronLogs(CronLogsImpl cronLogs) {
        return cronLogs;
    }

    @Provides @Singleton AppInitializer provideAppInitializer(
            Lazy<DebugServiceInitializer> debugServiceInitializerLazy,
            Lazy<DebugAnalyticsServiceInitializer> debugAnalyticsServiceInitializerLazy,
            Lazy<ReleaseServiceInitializer> releaseServiceInitializerLazy,
            AppMetadataProvider appMetadataProvider
    ) {
        // Picks one initializer. A debug build with ANALYTICS_ENABLED gets the debug analytics
        // initializer, a debug build without it gets the plain debug one, and any non-debug build
        // gets the release one. The other two Lazy values are never opened, so only the chosen
        // initializer is constructed.
        return appMetadataProvider.isDebug()
                ? BuildConfig.ANALYTICS_ENABLED
                    ? debugAnalyticsServiceInitializerLazy.get()
                    : debugServiceInitializerLazy.get()
                : releaseServiceInitializerLazy.get();
    }
}
