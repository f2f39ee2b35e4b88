/*
 * Enum of two constants, each holding a fixed word in its public value field.
 */
package com.ixtanix.me.domain.entity.common;

import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public enum Gender {
    m("male"),
    f("female")
    ;
    public final String value;

    Gender(String value) {
        this.value = value;
    }
}
