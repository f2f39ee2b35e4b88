/*
 * One-method conversion of a source value of type F into a result of type T.
 */
package com.ixtanix.me.domain.utils;

public interface TransformFunction<F, T> {
    T transform(F source);
}
