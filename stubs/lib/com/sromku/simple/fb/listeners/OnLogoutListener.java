/*
 * Stand-in for Simple Facebook's OnLogoutListener: the outcome of a logout. Part of the local Facebook
 * sign-in stand-in; not the Simple Facebook library.
 */
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener extends OnThinkingListetener {
    void onLogout();
}
