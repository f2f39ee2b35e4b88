package com.ixtanix.me.domain.utils;

/** Value that was declared as "A must non-null value",
 * but was left as null for some reason.
 *
 */
public final class ValueNotSetException extends RuntimeException {
    /**
     * The message names the object's runtime class, e.g. "name not set in com.x.Foo".
     */
    public ValueNotSetException(String valueName, Object forObject) {
        this(valueName, forObject.getClass());
    }

    /**
     * Reports the named value as unset in the given class.
     */
    public ValueNotSetException(String valueName, Class<?> forClass) {
        this(valueName + " not set in " + forClass.getName());
    }

    public ValueNotSetException(String message) {
        super(message);
    }
}
