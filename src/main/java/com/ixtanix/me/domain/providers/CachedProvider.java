/*
 * Declares keyed lookup, bulk listing, reload and single-key eviction for a cache of values.
 */
package com.ixtanix.me.domain.providers;

import java.util.List;

public interface CachedProvider<K, T> {

    T getByKey(K key);

    List<T> getAll();

    void clearCache();

    T reload(K key);

    boolean removeFromCache(K key);
}
