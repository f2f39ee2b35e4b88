package com.ixtanix.me.domain.utils;

import com.ixtanix.me.domain.providers.CachedProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A provider that caches retrieved items into two map, representing
 * two keys, one map by first key and another one by second key, so
 * that items won't be fetched twice.
 *
 * If required item isn't in cache,
 * an abstract method is called for finding it, usually it's used for
 * finding items in db.
 *
 */
public abstract class MultiMapCachedProvider<F, S, T> implements CachedProvider<F, T> {
    protected final Map<F, T> byFirstKey = new HashMap<>();
    protected final Map<S, T> bySecondKey = new HashMap<>();

    /**
     * On a miss the item is stored under both keys, so a later lookup by the second key also hits
     * the cache.
     */
    @Override
    public final T getByKey(F key) {
        T t = byFirstKey.get(key);

        if (t == null) {
            t = findForFirstKey(key);

            if (t != null) {
                byFirstKey.put(key, t);
                bySecondKey.put(getSecondKey(t), t);
            }
        }

        return t;
    }

    /**
     * Mirror of getByKey: looks up by the second key and fills both maps.
     */
    public final T getBySecondKey(S key) {
        T t = bySecondKey.get(key);

        if (t == null) {
            t = findForSecondKey(key);

            if (t != null) {
                bySecondKey.put(key, t);
                byFirstKey.put(getFirstKey(t), t);
            }
        }

        return t;
    }

    /**
     * Also evicts the second-key entry, which is derived from the removed item.
     */
    @Override
    public final boolean removeFromCache(F fKey) {
        T remove = byFirstKey.remove(fKey);

        if (remove == null) {
            return false;
        }

        // Relies on getSecondKey giving the same key the item was stored under.
        bySecondKey.remove(getSecondKey(remove));
        return true;
    }

    @Override
    public List<T> getAll() {
        throw new UnsupportedOperationException();
    }

    /**
     * Clears both maps together.
     */
    @Override
    public void clearCache() {
        byFirstKey.clear();
        bySecondKey.clear();
    }

    /**
     * Always goes to findForFirstKey. A null result evicts the entry from both maps.
     */
    @Override
    public T reload(F key) {
        T t = findForFirstKey(key);

        if (t == null) {
            T remove = byFirstKey.remove(key);
            if (remove != null)
                bySecondKey.remove(getSecondKey(remove));
        } else {
            T old = byFirstKey.put(key, t);
            if (old != null)
                bySecondKey.remove(getSecondKey(old));
            bySecondKey.put(getSecondKey(t), t);
        }

        return t;
    }

    protected abstract T findForFirstKey(F fKey);

    protected abstract T findForSecondKey(S sKey);

    protected abstract F getFirstKey(T item);

    protected abstract S getSecondKey(T item);
}
