/*
 * Stand-in for Simple Facebook's OnLoginListener: the outcome of a login. Part of the local Facebook
 * sign-in stand-in; not the Simple Facebook library.
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener extends OnThinkingListetener {
    void onLogin();

    void onNotAcceptingPermissions(Permission.Type type);
}
