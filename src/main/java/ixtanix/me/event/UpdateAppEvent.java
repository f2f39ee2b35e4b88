/*
 * Empty object whose type alone signals an app update.
 */
package ixtanix.me.event;

public final class UpdateAppEvent {
}
