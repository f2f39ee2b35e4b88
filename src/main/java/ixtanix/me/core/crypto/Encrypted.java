package ixtanix.me.core.crypto;

import javax.inject.Qualifier;

/** Qualifies bindings that provide encrypted values. */
@Qualifier
public @interface Encrypted { }
