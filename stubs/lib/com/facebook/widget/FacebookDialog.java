/*
 * Stand-in for the Facebook SDK's FacebookDialog (com.facebook.widget.FacebookDialog): the message dialog
 * that SendMessageAction builds. The stand-in "Messenger" is always present; presenting a dialog hands back
 * a pending call whose result the session manager that tracks it delivers (com.sromku.simple.fb.SessionManager).
 * Not the Facebook SDK; nothing leaves the device.
 */
package com.facebook.widget;

import android.app.Activity;
import android.os.Bundle;

public class FacebookDialog {
    private final Activity activity;
    private final String name;
    private final String description;
    private final String link;
    private final String picture;

    private FacebookDialog(MessageDialogBuilder builder) {
        activity = builder.activity;
        name = builder.name;
        description = builder.description;
        link = builder.link;
        picture = builder.picture;
    }

    /**
     * Shows the dialog. Its outcome arrives later through the returned call.
     */
    public PendingCall present() {
        return new PendingCall(this);
    }

    /**
     * One presented dialog whose result is still to come.
     */
    public static class PendingCall {
        private final FacebookDialog dialog;

        PendingCall(FacebookDialog dialog) {
            this.dialog = dialog;
        }
    }

    public interface Callback {
        void onError(PendingCall pendingCall, Exception error, Bundle data);

        void onComplete(PendingCall pendingCall, Bundle data);
    }

    public static class MessageDialogBuilder {
        private final Activity activity;
        private String name;
        private String description;
        private String link;
        private String picture;

        public MessageDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public MessageDialogBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public MessageDialogBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public MessageDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public MessageDialogBuilder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        /**
         * The stand-in's message dialog can be shown whenever there is an Activity to show it on.
         */
        public boolean canPresent() {
            return activity != null;
        }

        public FacebookDialog build() {
            return new FacebookDialog(this);
        }
    }
}
