/*
 * Analytics client that sends nothing anywhere and writes each call to the injected logger
 * instead. Every overload folds its parameters into one printable value and funnels it through the
 * private log helper; the single-argument logEvent and trackScreen call the logger directly.
 */
package ixtanix.me.api.social.analytics;

import java.util.Map;

import javax.inject.Inject;

import selvevik.xlog.XLog;

import ixtanix.me.logger.CommonLogs;
import ixtanix.me.services.analytics.AnalyticsClient;
import ixtanix.me.services.analytics.Event;

public final class DebugAnalytics implements AnalyticsClient {
    final XLog logger;

    @Inject
    public DebugAnalytics(final @CommonLogs XLog logger) {
        this.logger = logger;
    }

    @Override
    public void logEvent(final Event event) {
        // Unlike the other overloads, this prints the whole Event object through its toString
        // rather than only event.token.
        logger.info("debug analytics, event = %s", event);
    }

    @Override
    public void logEvent(final Event event, final String paramValue) {
        log(event, paramValue);
    }

    @Override
    public void logEvent(Event event, String paramKey, String paramValue) {
        // Pairs become "key: value" text, so key "Result" with value "Open messenger" prints as
        // "Result: Open messenger".
        log(event, paramKey + ": " + paramValue);
    }

    @Override
    public void logEvent(final Event event, final String paramKey1, final String paramValue1, final String paramKey2, final String paramValue2) {
        log(event, paramKey1 + ": " + paramValue1 + ", " + paramKey2 + ": " + paramValue2);
    }

    @Override
    public void logEvent(final Event event, final Map<String, String> params) {
        log(event, params);
    }

    @Override
    public void logTimedEvent(final Event event) {
        // Only the wall-clock start is printed and nothing is stored, so endTimedEvent cannot
        // compute a duration; the two times must be compared by reading the log.
        log(event, "log timed, start time = " + System.currentTimeMillis());
    }

    @Override
    public void endTimedEvent(Event event, String param, String value) {
        log(event, "log timed, end time = " + System.currentTimeMillis() + ", " + param + ": " + value);
    }

    @Override
    public void trackScreen(String screenName) {
        logger.info("debug analytics, screen = %s", screenName);
    }

    /**
     * values is either a preformatted string or the caller's map; %s prints the map's toString.
     */
    private void log(final Event event, final Object values) {
        logger.info("debug analytics, event = %s, values = %s", event.token, values);
    }
}
