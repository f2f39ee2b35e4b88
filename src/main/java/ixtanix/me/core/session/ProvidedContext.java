package ixtanix.me.core.session;

import javax.inject.Qualifier;

/**
 * Qualifier annotation with no members; only its presence distinguishes a binding.
 */
@Qualifier
public @interface ProvidedContext {

}
