/*
 * Static facade over one AnalyticsClient. init stores the client, and each logging method forwards
 * its arguments unchanged to the matching client method inside a try block that swallows every
 * Exception. As a result, analytics failures never reach the caller. A call made before init hits
 * a null client, throws NullPointerException inside the try, and is dropped silently.
 */
package ixtanix.me.services.analytics;

import java.util.Map;

public final class Analytics {

    private static AnalyticsClient analyticsClient;

    /**
     * A later call replaces the stored client, and because the field is static every caller shares
     * it.
     */
    public static void init(AnalyticsClient _analyticsClient) {
        analyticsClient = _analyticsClient;
    }

    public static void logEvent(Event event) {
        try {
            analyticsClient.logEvent(event);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void logEvent(Event event, final String paramValue) {
        try {
            analyticsClient.logEvent(event, paramValue);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void logEvent(Event event, final String paramKey, final String paramValue) {
        try {
            analyticsClient.logEvent(event, paramKey, paramValue);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void logEvent(final Event event, final String paramKey1, final String paramValue1,
                                final String paramKey2, final String paramValue2) {
        try {
            analyticsClient.logEvent(event, paramKey1, paramValue1, paramKey2, paramValue2);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void logEvent(final Event event, final Map<String, String> params) {
        try {
            analyticsClient.logEvent(event, params);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void logTimedEvent(final Event event) {
        try {
            analyticsClient.logTimedEvent(event);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void endTimedEvent(final Event event, final String param, final String value) {
        try {
            analyticsClient.endTimedEvent(event, param, value);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void trackScreen(final Screens screen) {
        // A null screen returns early; otherwise the client receives the screen's value string,
        // not the enum itself.
        if (screen == null) return;
        try {
            analyticsClient.trackScreen(screen.value);
        } catch (Exception e) {
            // ignore
        }
    }

    private Analytics() {
        // Static API
    }
}
