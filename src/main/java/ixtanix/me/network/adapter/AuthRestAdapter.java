/*
 * Declares an empty public class with no fields or methods.
 */
package ixtanix.me.network.adapter;

public class AuthRestAdapter {
}
