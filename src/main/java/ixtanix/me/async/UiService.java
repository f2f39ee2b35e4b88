/*
 * Declares a runtime-retained JSR-330 qualifier annotation with no members.
 */
package ixtanix.me.async;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UiService
{}
