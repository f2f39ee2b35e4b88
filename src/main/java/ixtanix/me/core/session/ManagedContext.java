/*
 * Injection qualifier with no members, used on the manager's lazily built SessionContext.
 */
package ixtanix.me.core.session;

import javax.inject.Qualifier;

@Qualifier
public @interface ManagedContext {
}
