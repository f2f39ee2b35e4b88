/*
 * Analytics client backed by the Flurry SDK. The constructor initialises the static FlurryAgent
 * with the configured key and version, so that every later call is a thin forward of event.token
 * plus a parameter map. Timed events are opened by logTimedEvent and closed by endTimedEvent with
 * the same token. Screen tracking is a no-op.
 */
package ixtanix.me.api.social.analytics;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ixtanix.me.core.AppContext;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.services.analytics.AnalyticsClient;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.storage.properties.AppMetadataProvider;

public final class FlurryAnalyticsClient implements AnalyticsClient {
    @Inject
    FlurryAnalyticsClient(final @AppContext Context context,
                          final AppConfig appConfig,
                          final AppMetadataProvider appMetadataProvider) {
        // The agent is global, so this setup applies to every FlurryAgent call in the process, not
        // just this instance.
        FlurryAgent.init(context, appConfig.flurryKey());
        FlurryAgent.setCaptureUncaughtExceptions(false);
        // The version name is taken from metadata property 1.
        FlurryAgent.setVersionName(appMetadataProvider.getProperty(1));
    }

    @Override
    public void logEvent(final Event event) {
        FlurryAgent.logEvent(event.token);
    }

    @Override
    public void logEvent(final Event event, final String paramValue) {
        // A lone value is sent under the fixed key "value".
        logEvent(event, "value", paramValue);
    }

    @Override
    public void logEvent(final Event event, final String paramKey, final String paramValue) {
        FlurryAgent.logEvent(event.token, Collections.singletonMap(paramKey, paramValue));
    }

    @Override
    public void logEvent(final Event event, final String paramKey1, final String paramValue1, final String paramKey2, final String paramValue2) {
        // If both keys are equal, the second put replaces the first and only one entry is sent.
        final Map<String, String> map = new HashMap<>(2);
        map.put(paramKey1, paramValue1);
        map.put(paramKey2, paramValue2);
        FlurryAgent.logEvent(event.token, map);
    }

    @Override
    public void logEvent(final Event event, final Map<String, String> params) {
        // A null map sends no event at all, rather than a bare one.
        if (params != null) {
            FlurryAgent.logEvent(event.token, params);
        }
    }

    @Override
    public void logTimedEvent(final Event event) {
        // This sends the event with the timing flag set, so endTimedEvent can close it.
        FlurryAgent.logEvent(event.token, true);
    }

    @Override
    public void endTimedEvent(final Event event, final String param, final String value) {
        // A one-entry map carrying the closing parameter; the token must match the one passed to
        // logTimedEvent.
        final Map<String, String> map = new HashMap<>(2);
        map.put(param, value);
        FlurryAgent.endTimedEvent(event.token, map);
    }

    @Override
    public void trackScreen(final String screenName) {

    }
}
