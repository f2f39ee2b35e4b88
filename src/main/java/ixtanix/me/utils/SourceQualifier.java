/*
 * Annotation with a string value, kept only in source and dropped by the compiler.
 */
package ixtanix.me.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceQualifier {
    public String value();
}
