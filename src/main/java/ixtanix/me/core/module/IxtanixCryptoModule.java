/*
 * Supplies the Encoder as unpadded, unwrapped Base64 and exposes EncryptedProperties as the
 * IProperties qualified with UserSessionData; CryptoModule is pulled in alongside.
 */
package ixtanix.me.core.module;

import android.util.Base64;

import dagger.Module;
import dagger.Provides;

import ixtanix.me.core.auth.UserSessionData;
import ixtanix.me.core.crypto.CryptoModule;
import ixtanix.me.core.crypto.Encoder;
import ixtanix.me.storage.properties.IProperties;
import ixtanix.me.storage.properties.impl.EncryptedProperties;

@Module(
        library = true,
        complete = false,
        includes = CryptoModule.class
)
public final class IxtanixCryptoModule {

    @Provides
    Encoder provideEncoder() {
        return new Encoder() {
            @Override
            public byte[] decode(String s) {
                // decode uses the same flags as encode so that round trips match; for example, two
                // bytes encode to three characters instead of the padded four.
                return Base64.decode(s, Base64.NO_PADDING | Base64.NO_WRAP);
            }

            @Override
            public String encode(byte[] bytes) {
                return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
            }
        };
    }

    @Provides
    @UserSessionData
    IProperties provideEncryptedProperties(EncryptedProperties properties) {
        return properties;
    }
}
