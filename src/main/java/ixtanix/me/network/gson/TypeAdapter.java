/*
 * Declares a one-method interface whose implementers report a Class through getType.
 */
package ixtanix.me.network.gson;

public interface TypeAdapter {
    Class<?> getType();
}
