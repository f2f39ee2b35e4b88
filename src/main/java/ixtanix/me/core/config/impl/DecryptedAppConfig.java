/*
 * AppConfig decorator that reads each value from the @Encrypted-qualified AppConfig and passes it
 * through Encryption.decrypt before returning it.
 */
package ixtanix.me.core.config.impl;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.core.crypto.Encrypted;
import ixtanix.me.core.crypto.Encryption;

public final class DecryptedAppConfig implements AppConfig {
    final Encryption encryption;
    final AppConfig actual;

    @Inject DecryptedAppConfig(Encryption encryption, @Encrypted AppConfig actual){
        this.encryption = encryption;
        this.actual = actual;
    }

    /**
     * Nothing is cached, so every call decrypts again. CryptoModule wraps this object in
     * AppConfigSnapshotProxy so that decryption runs once per singleton.
     */
    @Override public String endpoint(){
        return encryption.decrypt(actual.endpoint());
    }

    @Override public String facebookKey(){
        return encryption.decrypt(actual.facebookKey());
    }

    @Override public String flurryKey(){
        return encryption.decrypt(actual.flurryKey());
    }

    @Override public String googleAnalyticsTrackerKey(){
        return encryption.decrypt(actual.googleAnalyticsTrackerKey());
    }

}
