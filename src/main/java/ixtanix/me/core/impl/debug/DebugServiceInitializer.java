/*
 * Startup initializer for this build. It builds a Migration from the context, metadata provider
 * and both property stores, and init migrates, then installs the injected DebugAnalytics as the
 * only global Analytics client, then initialises FacebookManager with the app config.
 */
package ixtanix.me.core.impl.debug;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import ixtanix.me.api.social.FacebookManager;
import ixtanix.me.api.social.analytics.DebugAnalytics;
import ixtanix.me.core.AppContext;
import ixtanix.me.core.AppInitializer;
import ixtanix.me.core.auth.CommonUserData;
import ixtanix.me.core.auth.UserSessionData;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.core.impl.Migration;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.AnalyticsClient;
import ixtanix.me.storage.properties.AppMetadataProvider;
import ixtanix.me.storage.properties.IProperties;

@Singleton
public final class DebugServiceInitializer implements AppInitializer {

    /**
     * Typed as the AnalyticsClient interface, which Analytics.init accepts; the constructor
     * assigns the injected DebugAnalytics to it.
     */
    private final AnalyticsClient analyticsClient;
    private final Migration migration;
    private final AppConfig appConfig;

    @Inject
    DebugServiceInitializer(@AppContext Context context, AppConfig appConfig,
            AppMetadataProvider appMetadataProvider, @UserSessionData IProperties sessionProperties,
            @CommonUserData IProperties commonProperties,
            DebugAnalytics debugAnalytics) {
        this.appConfig = appConfig;
        migration = new Migration(context, appMetadataProvider, sessionProperties, commonProperties);
        this.analyticsClient = debugAnalytics;
    }

    @Override
    public void init() {
        // Although the instance is a singleton, each init call runs these steps again, so repeated
        // calls repeat the migration and the analytics setup.
        migration.migrate();
        Analytics.init(analyticsClient);
        FacebookManager.init(appConfig);
    }
}
