/*
 * Prepares the app at startup for this build. Construction assembles a Migration from the context,
 * the metadata provider and both property stores. init runs that migration, then installs a
 * CompoundAnalytics over the Flurry and Google clients as the global Analytics target, then
 * initialises FacebookManager with the app config.
 */
package ixtanix.me.core.impl.debug;

import android.content.Context;

import javax.inject.Inject;

import ixtanix.me.api.social.FacebookManager;
import ixtanix.me.api.social.analytics.FlurryAnalyticsClient;
import ixtanix.me.api.social.analytics.GoogleAnalyticsClient;
import ixtanix.me.core.AppContext;
import ixtanix.me.core.AppInitializer;
import ixtanix.me.core.auth.CommonUserData;
import ixtanix.me.core.auth.UserSessionData;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.core.impl.CompoundAnalytics;
import ixtanix.me.core.impl.Migration;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.storage.properties.AppMetadataProvider;
import ixtanix.me.storage.properties.IProperties;

public class DebugAnalyticsServiceInitializer implements AppInitializer {

    private final Migration migration;
    private final AppConfig appConfig;
    private final FlurryAnalyticsClient flurryAnalyticsClient;
    private final GoogleAnalyticsClient googleAnalyticsClient;

    @Inject
    DebugAnalyticsServiceInitializer(@AppContext Context context, AppConfig appConfig,
            AppMetadataProvider appMetadataProvider, @UserSessionData IProperties sessionProperties,
            @CommonUserData IProperties commonProperties,
            FlurryAnalyticsClient flurryAnalyticsClient,
            GoogleAnalyticsClient googleAnalyticsClient) {
        this.appConfig = appConfig;
        // Built eagerly, so each injected instance owns its own Migration; the class is not a
        // singleton, so every injection creates another.
        migration = new Migration(context, appMetadataProvider, sessionProperties, commonProperties);
        this.flurryAnalyticsClient = flurryAnalyticsClient;
        this.googleAnalyticsClient = googleAnalyticsClient;
    }

    @Override
    public void init() {
        // Every init call repeats all three steps in this order, and nothing here records that
        // init already ran.
        migration.migrate();
        Analytics.init(new CompoundAnalytics(flurryAnalyticsClient, googleAnalyticsClient));
        FacebookManager.init(appConfig);
    }
}
