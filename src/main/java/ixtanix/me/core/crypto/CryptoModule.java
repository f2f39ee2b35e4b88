/*
 * Dagger module that exposes EncryptionImpl as Encryption, provides a Key backed by app metadata,
 * and provides the application-wide AppConfig. For AppConfig, DecryptedAppConfig decrypts the
 * @Encrypted config and an AppConfigSnapshotProxy freezes the results, so decryption happens once
 * per singleton.
 */
package ixtanix.me.core.crypto;

import dagger.Provides;

import javax.inject.Singleton;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.core.config.impl.AppConfigSnapshotProxy;
import ixtanix.me.core.config.impl.DecryptedAppConfig;
import ixtanix.me.core.crypto.impl.EncryptionImpl;
import ixtanix.me.storage.properties.AppMetadataProvider;

@dagger.Module(library = true, complete = false)
public final class CryptoModule {

    @Provides Encryption providesEncryption(EncryptionImpl encryption) {
        return encryption;
    }

    @Provides Key providesKey(final AppMetadataProvider appMetadataProvider) {
        return new Key() {
            @Override public String get() {
                // The property is read on every get() call rather than captured when the Key is
                // created.
                return appMetadataProvider.getProperty(4);
            }
        };
    }

    @Provides @Singleton
    AppConfig provideAppConfig(DecryptedAppConfig decryptedAppConfig){
        return new AppConfigSnapshotProxy(decryptedAppConfig);
    }
}
