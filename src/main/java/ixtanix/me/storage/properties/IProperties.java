package ixtanix.me.storage.properties;

/**
 * String key-value store that survives restarts. A null value removes the key.
 */
public interface IProperties {

    String getString(String key, String defValue);

    void setString(String key, String value);

    /** Removes every key of this store. */
    void clean();
}
