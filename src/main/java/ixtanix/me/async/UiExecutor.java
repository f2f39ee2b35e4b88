package ixtanix.me.async;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Run in UI thread
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UiExecutor
{}
