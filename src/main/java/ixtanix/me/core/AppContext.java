package ixtanix.me.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Android base Context
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppContext
{}
