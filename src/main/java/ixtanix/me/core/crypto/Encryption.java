package ixtanix.me.core.crypto;

/**
 * decrypt should reverse encrypt. DecryptedAppConfig calls it on every config read.
 */
public interface Encryption {

    /** Encrypt data */
    String encrypt(String data);

    /** Decrypt value */
    String decrypt(String value);
    
}
