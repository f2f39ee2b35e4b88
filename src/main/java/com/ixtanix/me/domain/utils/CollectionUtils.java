/*
 * Static helpers: filter removes in place, through the list's iterator, each element the predicate
 * accepts and returns that same list; allValuesSize sums the sizes of every collection stored as a
 * map value.
 */
package com.ixtanix.me.domain.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Collection utils.
 *
 */
public final class CollectionUtils {
    public static <T> List<T> filter(List<T> mutableList, Predicate<T> predicate) {
        Iterator<T> iterator = mutableList.iterator();
        while (iterator.hasNext()) {
            // A true result drops the element rather than keeping it.
            if (predicate.evaluate(iterator.next())) {
                iterator.remove();
            }
        }

        return mutableList;
    }

    public static int allValuesSize(Map<?, ? extends Collection<?>> map) {
        int count = 0;
        for (Collection<?> collection : map.values()) {
            count += collection.size();
        }
        return count;
    }
}
