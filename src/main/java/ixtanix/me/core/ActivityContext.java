package ixtanix.me.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Current Activity context
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext
{}
