/*
 * Analytics client backed by the Google Analytics tracker. The constructor either builds one
 * tracker or, when the build disables analytics, leaves it null. Every sending method then returns
 * early on null. Each event becomes an event hit whose category and action are derived from
 * event.token by eventHit. Timed events are no-ops, and campaign data from a launch intent is sent
 * as a screen-view hit.
 */
package ixtanix.me.api.social.analytics;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixtanix.me.BuildConfig;
import com.ixtanix.me.domain.utils.Logger;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ixtanix.me.core.AppContext;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.services.analytics.AnalyticsClient;
import ixtanix.me.services.analytics.Event;

@Singleton
public final class GoogleAnalyticsClient implements AnalyticsClient {
    /**
     * Null exactly when the build disables analytics; each sending method checks this before use.
     */
    private final Tracker tracker;

    @Inject
    GoogleAnalyticsClient(@AppContext Context context, AppConfig appConfig) {
        // Returning early skips SDK initialisation entirely, so a disabled build never touches
        // GoogleAnalytics.
        if (!BuildConfig.ANALYTICS_ENABLED) {
            Logger.warn("Analytics client: GA disabled");
            tracker = null;
            return;
        }

        final GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // The period is in seconds, so queued hits are dispatched every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker(appConfig.googleAnalyticsTrackerKey());
        // Advertising-ID collection is on and exception reporting is off for every hit this
        // tracker sends.
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(false);
    }

    @Override
    public void logEvent(Event event) {
        // The event token goes in as the action, and its label before the colon as the category.
        if (tracker == null) return;
        tracker.send(eventHit(event).build());
    }

    @Override
    public void logEvent(Event event, String paramValue) {
        if (tracker == null) return;
        // A single value goes into the hit's label field.
        tracker.send(eventHit(event).setLabel(paramValue).build());
    }

    @Override
    public void logEvent(Event event, String paramKey, String paramValue) {
        if (tracker == null) return;
        // The key is set as a raw hit parameter name, not as a label.
        tracker.send(eventHit(event).set(paramKey, paramValue).build());
    }

    @Override
    public void logEvent(Event event, String paramKey1, String paramValue1, String paramKey2, String paramValue2) {
        if (tracker == null) return;
        tracker
                .send(eventHit(event)
                        .set(paramKey1, paramValue1)
                        .set(paramKey2, paramValue2).build());
    }

    @Override
    public void logEvent(Event event, Map<String, String> params) {
        if (tracker == null) return;
        tracker.send(eventHit(event).setAll(params).build());
    }

    @Override
    public void logTimedEvent(Event event) {

    }

    @Override
    public void endTimedEvent(Event event, String param, String value) {

    }

    @Override
    public void trackScreen(String screenName) {
        if (tracker == null) return;
        // This only sets the screen name on the tracker for later hits; no hit is sent here.
        tracker.setScreenName(screenName);
    }

    /**
     * An event hit with the label before the colon that groups the event's token as its category,
     * e.g. "Login" for "Login: email", and the whole token as its action.
     */
    private static HitBuilders.EventBuilder eventHit(Event event) {
        // Precondition: the token must contain a colon. Otherwise indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        return new HitBuilders.EventBuilder(event.token.substring(0, event.token.indexOf(':')), event.token);
    }

    /**
     * Only an intent that carries a data URI produces a hit. Any exception, including one from
     * parsing the URL, is swallowed, so the caller never sees a failure.
     */
    public void handleStartIntentForCampaignMeasurement(Intent intent) {
        try {
            if (intent != null && intent.getData() != null) {
                // Get information about the incoming intent
                if (BuildConfig.ANALYTICS_ENABLED) {
                    // The screen-view hit carries the campaign parameters read from the intent's
                    // data URI.
                    tracker.send(new HitBuilders.ScreenViewBuilder()
                            .setCampaignParamsFromUrl(intent.getData().toString())
                            .build());
                }
            }
        } catch (Exception ignored) {}
    }
}
