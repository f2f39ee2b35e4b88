package com.ixtanix.me.domain.utils;

/** An abstract item for a cache containing the creation
 * time in ms.
 *
 */
public abstract class CachedItem {
    /**
     * Set once when the object is constructed, in milliseconds.
     */
    private final long creationTime = currentTime();

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Counts as expired only when strictly more than cacheHoldTime ms have passed, e.g. created at
     * 1000 with hold 500: not expired at 1500, expired at 1501.
     */
    public boolean isExpired(int cacheHoldTime) {
        return currentTime() - creationTime > cacheHoldTime;
    }
}
