package ixtanix.me.storage.properties.impl;

import javax.inject.Inject;

import ixtanix.me.core.crypto.Encryption;
import ixtanix.me.storage.properties.IProperties;
import ixtanix.me.storage.properties.SensitiveData;

/**
 * Session properties (user id and token) kept encrypted in the sensitive store: values are
 * encrypted on write and decrypted on read, keys stay as they are.
 */
public final class EncryptedProperties implements IProperties {

    private final IProperties storage;
    private final Encryption encryption;

    @Inject
    EncryptedProperties(@SensitiveData IProperties storage, Encryption encryption) {
        this.storage = storage;
        this.encryption = encryption;
    }

    @Override
    public String getString(String key, String defValue) {
        String encrypted = storage.getString(key, null);
        return encrypted == null ? defValue : encryption.decrypt(encrypted);
    }

    @Override
    public void setString(String key, String value) {
        storage.setString(key, value == null ? null : encryption.encrypt(value));
    }

    @Override
    public void clean() {
        storage.clean();
    }
}
