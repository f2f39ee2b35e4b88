/*
 * Fans every analytics call out to two clients, Flurry first and Google second, so callers can log
 * through a single AnalyticsClient. Each method passes its arguments unchanged to both clients;
 * nothing is buffered, filtered or changed here. The two calls run one after the other with no
 * try, so an exception from the Flurry client means the Google client never sees that event.
 */
package ixtanix.me.core.impl;

import java.util.Map;

import ixtanix.me.api.social.analytics.FlurryAnalyticsClient;
import ixtanix.me.api.social.analytics.GoogleAnalyticsClient;
import ixtanix.me.services.analytics.AnalyticsClient;
import ixtanix.me.services.analytics.Event;

public class CompoundAnalytics implements AnalyticsClient {
    private final FlurryAnalyticsClient flurryAnalyticsClient;
    private final GoogleAnalyticsClient googleAnalyticsClient;

    /**
     * Every method below calls both clients, so both must be supplied for any call to succeed.
     */
    public CompoundAnalytics(FlurryAnalyticsClient flurryAnalyticsClient,
                             GoogleAnalyticsClient googleAnalyticsClient) {
        this.flurryAnalyticsClient = flurryAnalyticsClient;
        this.googleAnalyticsClient = googleAnalyticsClient;
    }

    @Override
    public void logEvent(Event event) {
        flurryAnalyticsClient.logEvent(event);
        googleAnalyticsClient.logEvent(event);
    }

    @Override
    public void logEvent(Event event, String paramValue) {
        flurryAnalyticsClient.logEvent(event, paramValue);
        googleAnalyticsClient.logEvent(event, paramValue);
    }

    @Override
    public void logEvent(Event event, String paramKey, String paramValue) {
        flurryAnalyticsClient.logEvent(event, paramKey, paramValue);
        googleAnalyticsClient.logEvent(event, paramKey, paramValue);
    }

    @Override
    public void logEvent(Event event,
                         String paramKey1, String paramValue1,
                         String paramKey2, String paramValue2) {
        flurryAnalyticsClient.logEvent(event, paramKey1, paramValue1, paramKey2, paramValue2);
        googleAnalyticsClient.logEvent(event, paramKey1, paramValue1, paramKey2, paramValue2);
    }

    @Override
    public void logEvent(Event event, Map<String, String> params) {
        flurryAnalyticsClient.logEvent(event, params);
        googleAnalyticsClient.logEvent(event, params);
    }

    @Override
    public void logTimedEvent(Event event) {
        flurryAnalyticsClient.logTimedEvent(event);
        googleAnalyticsClient.logTimedEvent(event);
    }

    @Override
    public void endTimedEvent(Event event, String param, String value) {
        flurryAnalyticsClient.endTimedEvent(event, param, value);
        googleAnalyticsClient.endTimedEvent(event, param, value);
    }

    @Override
    public void trackScreen(String screenName) {
        flurryAnalyticsClient.trackScreen(screenName);
        googleAnalyticsClient.trackScreen(screenName);
    }
}
