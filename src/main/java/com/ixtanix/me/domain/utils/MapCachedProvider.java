package com.ixtanix.me.domain.utils;

import com.ixtanix.me.domain.providers.CachedProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A provider that caches retrieved items into a map, so
 * that items won't be fetched twice. If required item isn't
 * in cache, an abstract method is called for finding it, usually
 * it's used for finding items in db.
 *
 */
public abstract class MapCachedProvider<K, T> implements CachedProvider<K, T> {
    protected final Map<K, T> map;

    public MapCachedProvider() {
        this(new HashMap<K, T>());
    }

    /**
     * Lets subclasses supply the map that backs the cache.
     */
    protected MapCachedProvider(Map<K, T> map) {
        this.map = map;
    }

    /**
     * A null lookup result is not cached, so the next call looks the key up again.
     */
    @Override
    public final T getByKey(K k) {
        T t = map.get(k);

        if (t == null) {
            t = findForKey(k);

            if (t != null) {
                map.put(k, t);
            }
        }

        return t;
    }

    @Override
    public final boolean removeFromCache(K k) {
        // True only if the key had a cached item.
        return map.remove(k) != null;
    }

    @Override
    public List<T> getAll() {
        // Unsupported unless a subclass overrides it.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearCache() {
        map.clear();
    }

    /**
     * Always goes to findForKey. A null result evicts the key, anything else replaces the cached
     * item.
     */
    @Override
    public T reload(K k) {
        T t = findForKey(k);

        if (t == null) {
            map.remove(k);
        } else {
            map.put(k, t);
        }

        return t;
    }

    protected abstract T findForKey(K k);
}
