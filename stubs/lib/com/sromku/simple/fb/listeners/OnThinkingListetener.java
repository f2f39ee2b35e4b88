/*
 * Stand-in for Simple Facebook's OnThinkingListetener (name as the library spells it): told when an action
 * starts working, and of its failures. Part of the local Facebook sign-in stand-in.
 */
package com.sromku.simple.fb.listeners;

public interface OnThinkingListetener {
    void onThinking();

    void onException(Throwable throwable);

    void onFail(String reason);
}
