/*
 * A unit of work that produces a value of type T when run.
 */
package com.ixtanix.me.async.util;

public interface Command<T> {

    T run();
}
