/*
 * String-keyed cache in insertion order that drops its oldest entry once the size exceeds maxSize.
 * When a positive hold time is given, it treats values as CachedItem and discards expired ones.
 */
package ixtanix.me.utils.common;

import com.ixtanix.me.domain.utils.CachedItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides fixed size cache than older object expired.
 */
public class FixedSizeCache<T> {
    public final int maxSize;
    public final int cacheHoldTime;
    public final boolean cachedItems;
    private final LinkedHashMap<String, T> map;

    public FixedSizeCache(int maxSize) {
        this(maxSize, -1);
    }

    public FixedSizeCache(final int _maxSize, final int _cacheHoldTime) {
        this.maxSize = _maxSize;
        this.cacheHoldTime = _cacheHoldTime;
        this.cachedItems = cacheHoldTime > 0;

        map = new LinkedHashMap<String, T>(Math.min(maxSize, 16)) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, T> eldest) {
                // Called after each put, so at most one eldest entry is evicted per insert: with
                // maxSize 2, putting a, b, c removes a. Reads do not refresh the order.
                return isItemExpired(eldest.getValue()) || FixedSizeCache.this.map.size() > FixedSizeCache.this.maxSize;
            }
        };
    }

    public T put(String key, T value) {
        return map.put(key, value);
    }

    public T get(String key) {
        T value = map.get(key);

        // Expired values are removed on read and reported as null, the same as a missing key.
        if (cachedItems && isItemExpired(value)) {
            map.remove(key);

            value = null;
        }

        return value;
    }

    private boolean isItemExpired(T value) {
        // The cast requires every value to be a CachedItem when a hold time is set.
        return value != null && cachedItems && ((CachedItem) value).isExpired(cacheHoldTime);
    }

    public void clear() {
        map.clear();
    }

    public int size() {
        return map.size();
    }
}
