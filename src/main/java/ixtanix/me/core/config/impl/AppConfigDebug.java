/*
 * Supplies a fixed string constant for each AppConfig value, and endpoint() returns the same
 * string as getBetaServerUrl().
 */
package ixtanix.me.core.config.impl;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;

public final class AppConfigDebug implements AppConfig {
    @Inject AppConfigDebug(){}

    @Override
    public String endpoint(){
        return getBetaServerUrl();
    }

    @Override
    public String facebookKey(){
        return "iuA6GrrAEyD6SPoNuXpqwVAW00rXesAD";
    }

    @Override
    public String flurryKey(){
        return "lyGaUyTmM70bY4TI70MR0g3jBomw8lBD";
    }

    @Override
    public String googleAnalyticsTrackerKey(){
        return "x9D3wC8QDg24X4Kdjz9kGw";
    }

    public String getDevServerUrl() {
        return "vMHuJS47TYHiF83BUq4vX/GFUqpIzNbD";
    }
    public String getBetaServerUrl(){
        return "viKvVorA8wG4rNYg/JyCa5IKt9xGsoWx";
    }
}
