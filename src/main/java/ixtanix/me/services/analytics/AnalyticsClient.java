/*
 * Receiver for the calls that Analytics forwards, one method per Analytics overload.
 * Implementations receive Event constants plus optional string parameters, given either as up to
 * two key/value pairs or as a map.
 */
package ixtanix.me.services.analytics;

import java.util.Map;

public interface AnalyticsClient {
    void logEvent(final Event event);

    void logEvent(final Event event, final String paramValue);

    void logEvent(final Event event, final String paramKey, final String paramValue);

    void logEvent(final Event event, final String paramKey1, final String paramValue1, final String paramKey2, final String paramValue2);

    void logEvent(final Event event, final Map<String, String> params);

    void logTimedEvent(final Event event);

    void endTimedEvent(final Event event, final String param, final String value);

    void trackScreen(final String screen);
}
