/*
 * Shared cache and expiry durations: the last is a long, the others are ints.
 */
package ixtanix.me.core.constants;

public interface CacheTime {
    int COMMON_CACHE = 300_000;
    int USER_INFO_EXPIRY_DURATION = 15_000;
    long ENTITIES_EXPIRY_DURATION = 120_000L;
}
