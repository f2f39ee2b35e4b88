/*
 * Read-only accessors for the server endpoint and the Facebook, Flurry and Google Analytics keys.
 */
package ixtanix.me.core.config;

public interface AppConfig {

    String endpoint();

    String facebookKey();

    String flurryKey();

    String googleAnalyticsTrackerKey();

}
