package ixtanix.me.storage.properties;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the raw store behind the encrypted session properties.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SensitiveData {
}
