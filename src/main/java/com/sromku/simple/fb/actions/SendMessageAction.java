/*
 * Builds and shows a Facebook message dialog from the title, message, link and picture set through
 * the setters before execution, leaving out any field that is null. If the dialog can be
 * presented, its pending call goes to the session manager with a callback that passes errors and
 * completion on to the listener. Otherwise the listener gets onError with both arguments null, and
 * a toast shows errorMessage. The listener is dereferenced without a null check on both paths, so
 * it must be set before execution.
 */
package com.sromku.simple.fb.actions;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;
import com.sromku.simple.fb.SessionManager;
import com.sromku.simple.fb.listeners.OnMessageSendListener;

public class SendMessageAction extends AbstractAction {
    OnMessageSendListener listener;
    String message;
    String link;
    String pictureLink;
    String title;
    String errorMessage;

    public SendMessageAction(SessionManager sessionManager) {
        super(sessionManager);
    }

    @Override
    protected void executeImpl() {
        openSendMessageDialog();
    }

    private void openSendMessageDialog() {
        FacebookDialog.MessageDialogBuilder builder = new FacebookDialog.MessageDialogBuilder(sessionManager.getActivity());

        if (title != null) {
            builder.setName(title);
        }

        if (message != null) {
            builder.setDescription(message);
        }

        if (link != null) {
            builder.setLink(link);
        }

        if (pictureLink != null) {
            builder.setPicture(pictureLink);
        }

        if (builder.canPresent()) {
            FacebookDialog sendDialog = builder.build();
            FacebookDialog.PendingCall pendingCall = sendDialog.present();
            // The callback reads the listener field only when the result arrives, so whichever
            // listener is set at that moment receives it.
            sessionManager.trackFacebookDialogPendingCall(pendingCall, new FacebookDialog.Callback() {
                @Override
                public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                    listener.onError(error, data);
                }

                @Override
                public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                    listener.onComplete(data);
                }
            });
        } else {
            // Listeners must accept a null error and null data on this path.
            listener.onError(null, null);
            Toast.makeText(sessionManager.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPictureLink(String pictureLink) {
        this.pictureLink = pictureLink;
    }

    public void setListener(OnMessageSendListener listener) {
        this.listener = listener;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
