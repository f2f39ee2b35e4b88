/*
 * Annotation kept at runtime on a type, naming a RetryPolicy class for it.
 */
package com.ixtanix.me.async;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RetryOnFail {

    Class<? extends RetryPolicy> value();
}
