/*
 * Injection qualifier with no members, retained at run time so reflection can read it.
 */
package ixtanix.me.core.session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ProvidedContext {

}
