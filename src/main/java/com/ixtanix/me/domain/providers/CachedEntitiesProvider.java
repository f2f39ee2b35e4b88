/*
 * Caches entities by integer id on top of a map-backed provider, and subclasses supply the bulk
 * load through loadAll. The first getAll call loads every entity, stores each under its id and
 * returns that loaded list. Later calls copy the map's values until clearCache resets the
 * allLoaded flag. reload re-reads a single key with findForKey.
 */
package com.ixtanix.me.domain.providers;

import com.ixtanix.me.domain.entity.BaseEntity;
import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.utils.MapCachedProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CachedEntitiesProvider<T extends Entity> extends MapCachedProvider<Integer, T> {

    final EntitiesStorage storage;
    boolean allLoaded;

    protected CachedEntitiesProvider(EntitiesStorage storage) {
        this.storage = storage;
    }

    public CachedEntitiesProvider(EntitiesStorage storage, Map<Integer, T> map) {
        super(map);
        this.storage = storage;
    }

    @Override
    public List<T> getAll() {
        if (allLoaded) {
            return new ArrayList<>(map.values());
        }
        List<T> list = loadAll();
        for (T t : list) {
            map.put(t.id(), t);
        }
        // Set only after the map is filled, so the next call answers from the map.
        allLoaded = true;
        return list;
    }

    @Override
    public void clearCache() {
        super.clearCache();
        allLoaded = false;
    }

    @Override
    public T reload(Integer key) {
        T value = findForKey(key);
        if (value == null) {
            map.remove(key);
        } else {
            T old = map.put(key, value);
            if (old != null) {
                // Only the displaced instance is invalidated against storage, not the fresh one.
                BaseEntity.castEntity(old).invalidate(storage);
            }
        }
        return value;
    }

    protected abstract List<T> loadAll();
}
