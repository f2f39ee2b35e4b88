/*
 * Each of the four AppConfig methods returns a fixed string constant written into the code.
 */
package ixtanix.me.core.config.impl;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;

public final class AppConfigRelease implements AppConfig {
    @Inject AppConfigRelease(){}

    @Override
    public String endpoint(){
        return "VgV0KpBWjBByzJ1Me2Qe5WCDkWPoJk9O";
    }

    @Override
    public String facebookKey(){
        return "Gzq0adyapIfFJpoDBMNZNZiu1v9CgMDj";
    }

    @Override
    public String flurryKey(){
        return "0H8ftiTaR48Wk9i/kc25gNoh45ko8ooV";
    }

    @Override
    public String googleAnalyticsTrackerKey(){
        return "RAoJlxh2Dva0BJj6TbFVOA";
    }

}
