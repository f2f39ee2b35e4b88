/*
 * One-method test on a value; CollectionUtils.filter removes the elements for which it returns
 * true.
 */
package com.ixtanix.me.domain.utils;

/** Generic Predicate.
 *
 */
public interface Predicate<T> {
    boolean evaluate(T object);
}
