/*
 * Marker annotation placed on the common logger provider method.
 */
package ixtanix.me.logger;

public @interface CommonLogs {
}
