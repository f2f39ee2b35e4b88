/*
 * Stand-in for Simple Facebook's OnPublishListener: receives the id of a published post. Part of the local
 * Facebook sign-in stand-in; not the Simple Facebook library.
 */
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener implements OnThinkingListetener {
    public abstract void onComplete(String postId);

    @Override
    public void onThinking() {
    }
}
