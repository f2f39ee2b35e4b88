/*
 * Lists two photo sources; isLocal treats any non-null string not starting with "http" as local.
 */
package com.ixtanix.me.domain.entity.common;

public enum PhotoSource {
    CAMERA,
    GALLERY
    ;

    public static boolean isLocal(String url) {
        return url != null && !url.startsWith("http");
    }
}
