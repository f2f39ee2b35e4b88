/*
 * Stand-in for Simple Facebook's OnFriendsListener: receives the friends of the signed-in person. Part of
 * the local Facebook sign-in stand-in; not the Simple Facebook library.
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public abstract class OnFriendsListener implements OnThinkingListetener {
    public abstract void onComplete(List<Profile> friends);

    @Override
    public void onThinking() {
    }
}
