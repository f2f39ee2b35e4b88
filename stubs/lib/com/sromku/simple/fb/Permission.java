/*
 * Stand-in for Simple Facebook's Permission (com.sromku.simple.fb.Permission): the permissions the app asks
 * for at login. Part of the local Facebook sign-in stand-in; not the Simple Facebook library.
 */
package com.sromku.simple.fb;

public enum Permission {
    EMAIL,
    USER_FRIENDS;

    /**
     * The kind of a permission that the signed-in person did not accept.
     */
    public enum Type {
        READ,
        PUBLISH
    }
}
