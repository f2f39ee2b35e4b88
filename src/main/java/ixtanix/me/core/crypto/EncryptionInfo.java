/*
 * Source-retention annotation that names an algorithm and a key, and is discarded after
 * compilation.
 */
package ixtanix.me.core.crypto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EncryptionInfo {
    String algorithm();
    String key();
}
