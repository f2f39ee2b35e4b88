/*
 * Supplies a key string on demand through a single get() method.
 */
package ixtanix.me.core.crypto;

public interface Key {
    String get();
}
