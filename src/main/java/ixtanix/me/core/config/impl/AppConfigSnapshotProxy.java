/*
 * Wraps another AppConfig and copies its four values once, at construction. Later calls return the
 * stored strings without going back to the wrapped object, so any per-call work that object does
 * runs only once.
 */
package ixtanix.me.core.config.impl;

import ixtanix.me.core.config.AppConfig;

/**
 * Proxy that caches values from delegate on initialization,
 * and return them instead of referencing delegate object.
 */
public final class AppConfigSnapshotProxy implements AppConfig {
    private final String endpoint;
    private final String facebookKey;
    private final String flurryKey;
    private final String googleTrackerKey;

    /**
     * Calls each delegate method exactly once. A delegate that throws here makes construction
     * fail, and no proxy is created.
     */
    public AppConfigSnapshotProxy(AppConfig appConfig){
        endpoint = appConfig.endpoint();
        facebookKey = appConfig.facebookKey();
        flurryKey = appConfig.flurryKey();
        googleTrackerKey = appConfig.googleAnalyticsTrackerKey();
    }

    @Override public String endpoint() {
        return endpoint;
    }

    @Override public String facebookKey(){
        return facebookKey;
    }

    @Override public String flurryKey(){
        return flurryKey;
    }

    @Override public String googleAnalyticsTrackerKey(){
        return googleTrackerKey;
    }
}
