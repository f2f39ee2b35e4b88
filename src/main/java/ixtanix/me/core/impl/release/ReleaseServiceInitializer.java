/*
 * Runs the release build's startup steps. The constructor only stores dependencies and builds a
 * Migration from the context, the metadata provider and both property stores. init then migrates
 * stored data, installs one analytics sink combining the Flurry and Google clients, and sets up
 * the Facebook integration from the app config.
 */
package ixtanix.me.core.impl.release;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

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

@Singleton
public final class ReleaseServiceInitializer implements AppInitializer {
    private final Migration migration;

    private final FlurryAnalyticsClient flurryAnalyticsClient;
    private final GoogleAnalyticsClient googleAnalyticsClient;

    private final AppConfig appConfig;

    @Inject
    ReleaseServiceInitializer(@AppContext Context context,
                              AppConfig appConfig,
                              AppMetadataProvider appMetadataProvider,
                              @UserSessionData IProperties sessionProperties,
                              @CommonUserData IProperties commonProperties,
                              FlurryAnalyticsClient flurryAnalyticsClient,
                              GoogleAnalyticsClient googleAnalyticsClient) {
        this.appConfig = appConfig;
        // Only the Migration is kept, not the four values it is built from, so those values are
        // not available to init directly.
        this.migration = new Migration(context, appMetadataProvider, sessionProperties, commonProperties);
        this.flurryAnalyticsClient = flurryAnalyticsClient;
        this.googleAnalyticsClient = googleAnalyticsClient;
    }

    @Override
    public void init() {
        // The work runs in init rather than in the constructor, so migration happens when startup
        // asks for it and not when the graph creates the singleton.
        migration.migrate();

        // Analytics receives one CompoundAnalytics wrapping both clients, so callers of Analytics
        // reach both services through a single object.
        Analytics.init(new CompoundAnalytics(flurryAnalyticsClient, googleAnalyticsClient));

        FacebookManager.init(appConfig);
    }
}
