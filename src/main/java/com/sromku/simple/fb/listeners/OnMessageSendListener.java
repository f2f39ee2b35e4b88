/*
 * Receives the outcome of a sent message; onError's arguments may be null.
 */
package com.sromku.simple.fb.listeners;

import android.os.Bundle;

public interface OnMessageSendListener {

    public void onError(Exception error, Bundle data);

    public void onComplete(Bundle data);
}
