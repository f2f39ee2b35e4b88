/*
 * Handles look actions shared by timeline screens: like requests, reports, view tracking and
 * sharing a look to Facebook. shareToFb goes to uploadLookBitmap, which loads the look's image,
 * writes it to a file with Utils.createLookBitmap and uploads it; onLookLinkReady then hides
 * progress and publishes through the Facebook manager. loginForLinking stores the look in
 * lookToShare and logs in first, and onLinkFB saves the login and restarts the upload with that
 * stored look. Requests taken with acquire(this) are released in onPause. Analytics event names
 * depend on whether the concrete class is PresenterTimeline (the feed) or a user timeline.
 */
package ixtanix.me.ui.timeline.timeline;

import android.graphics.Bitmap;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.BaseLook;
import com.ixtanix.me.domain.entity.look.Look;
import com.squareup.picasso.Picasso;

import java.io.File;

import selvevik.uitoolkit.Views;

import ixtanix.me.core.api.UserApi;
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.rest.response.ImageUploadResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.profile.timeline.PresenterUserTimeline;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.async.Callback2;
import ixtanix.me.utils.picasso.SimplePicassoTarget;
import ixtanix.me.utils.ui.UiController;

/**
 * Shared Look Presenter
 */
public abstract class SharedLookPresenter<T extends SharedLookLayout> extends BaseContentPresenter<T> {

    /**
     * Look kept between loginForLinking and the login callback so onLinkFB can upload it, and read
     * by uploadLookBitmap's upload call; transient keeps it out of serialization.
     */
    private transient Look lookToShare;

    /**
     * noCallback sends the like toggle without reporting any result back; the analytics event is
     * the feed or user-looks one, chosen by isFeed.
     */
    public void lookLikeRequest(String lookId, boolean like) {
        Analytics.logEvent(isFeed() ? Event.FEED_LIKE_PRESSED : Event.USER_LOOKS_LIKE_PRESSED,
                "Object type", "Look", "Like", String.valueOf(like));
        getUserApi().noCallback().likeItem(lookId, like, UserApi.ItemType.look);
    }

    /**
     * Same flow as a look like, but the id is sent with ItemType.garment.
     */
    public void garmentLikeRequest(String lookId, boolean like) {
        Analytics.logEvent(isFeed() ? Event.FEED_LIKE_PRESSED : Event.USER_LOOKS_LIKE_PRESSED,
                "Object type", "Garment", "Like", String.valueOf(like));
        getUserApi().noCallback().likeItem(lookId, like, UserApi.ItemType.garment);
    }

    /**
     * Progress is hidden in both cases; a failed upload publishes nothing and shows no message
     * here.
     */
    public void onLookLinkReady(ImageUploadResponse event, boolean myLook) {
        getScreen().hideShareProgress();
        if (!event.isFail()) {
            getActivity().getFacebookManager().publishLook(event, myLook);
        }
    }

    /**
     * Ignored once detached; a null result means linking produced no user, so only the progress is
     * hidden.
     */
    public void onLinkFB(CurrentUser result) {
        if (isAttached()) {
            if (result != null) {
                getSessionContext().getPreferences().setFacebookLogin(result);
                // Uploads the look stored earlier by loginForLinking, not one passed in.
                uploadLookBitmap(lookToShare);
            } else {
                getScreen().hideShareProgress();
            }
        }
    }

    public void loginForLinking(Look look) {
        lookToShare = look;
        getActivity().getFacebookManager().loginForLinking(new Callback2<CurrentUser>() {

            @Override
            public void onProgress() {
                getScreen().showShareProgress();
            }

            @Override
            public void onSuccess(CurrentUser result) {
                onLinkFB(result);
            }

            // Progress is hidden only while still attached, after the base class handles the
            // error.
            @Override
            public void onError(Exception exception) {
                super.onError(exception);
                if (isAttached()) {
                    getScreen().hideShareProgress();
                }
            }
        });
    }

    /**
     * Progress shows at once, but the report is sent 500 ms later, so the attached check is
     * repeated inside the delayed run.
     */
    public void sendReport(final String id) {
        Analytics.logEvent(isFeed() ? Event.FEED_REPORT : Event.USER_LOOKS_REPORT);
        getScreen().showShareProgress();
        Views.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAttached()) {
                    // acquire(this) ties the request to this presenter so release in onPause can
                    // cancel it; a canceled request skips onReportSend and leaves progress to that
                    // release path.
                    getUserApi().acquire(SharedLookPresenter.this).onResult(new RequestListener<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            onReportSend(id, true);
                        }

                        @Override
                        protected void onFail(boolean isCanceled) {
                            if (!isCanceled) {
                                onReportSend(id, false);
                            }
                        }
                    }).sendReport(id, "look");
                }
            }
        }, 500);

    }

    /**
     * Releases every request acquired by this presenter before the base pause runs.
     */
    @Override
    protected void onPause() {
        getUserApi().release(this);
        super.onPause();
    }

    /**
     * On failure only the progress is hidden; on success a sent-report alert follows.
     */
    protected void onReportSend(String lookId, boolean success) {
        getScreen().hideShareProgress();
        if (success) {
            UiUtils.showAlertDialog(getActivity(),
                    getActivity().getResources().getString(R.string.censure_look_sent), null, false);
        }
    }

    /**
     * The look is marked viewed locally before the request, so repeated calls for the same look
     * send a single view request.
     */
    public void onLookViewed(Look look) {
        if (isAttached()) {
            BaseLook baseLook = BaseLook.cast(look);
            if (!baseLook.isViewed()) {
                baseLook.applyView();
                getUserApi().noCallback().viewLook(look);
            }

        }
    }

    /**
     * With no network it alerts and returns before progress is shown or lookToShare changes.
     */
    public void uploadLookBitmap(final Look look) {
        if (getSessionContext().isNoNetwork()) {
            UiController.noNetworkAlert();
            return;
        }
        // Stored before loading because both the image target and uploadImage read lookToShare
        // rather than the parameter.
        lookToShare = look;
        getScreen().showShareProgress();
        getPicassoHelper().loadImage(new SimplePicassoTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (isAttached()) {
                    File image = Utils.createLookBitmap(look, bitmap, getActivity().getApplicationContext());
                    getUserApi().acquire(SharedLookPresenter.this).onResult(new RequestListener<ImageUploadResponse>() {
                        @Override
                        public void onSuccess(ImageUploadResponse data) {
                            if (!isAttached() || getScreen().inProgress()) {
                                onLookLinkReady(data, isCurrentUserLook(look));
                                logShareToFb("Succeeded", look);
                            }
                        }

                        @Override
                        protected void onFail(boolean isCanceled) {
                            // A canceled upload logs "Canceled" without hiding progress; any other
                            // failure hides it and logs "Failed".
                            if (!isCanceled) {
                                getScreen().hideShareProgress();
                                logShareToFb("Failed", look);
                            } else {
                                logShareToFb("Canceled", look);
                            }
                        }
                    }).uploadImage(image, lookToShare);
                }
            }
        }, lookToShare);
    }

    /**
     * Feed shares log owner Self or Other plus the result; user timelines pick the my-looks or
     * other-user event and log only the result.
     */
    private void logShareToFb(String result, Look look) {
        if (isFeed()) {
            Analytics.logEvent(Event.FEED_POST_TO_FB, "Owner", isCurrentUserLook(look) ? "Self" : "Other", "Result", result);
        } else {
            Analytics.logEvent(isCurrentUserFeed() ? Event.MY_LOOKS_MENU_SHARE_TO_FB : Event.USER_LOOKS_POST_TO_FB, "Result", result);
        }
    }

    public void shareToFb(Look look) {
        uploadLookBitmap(look);
    }

    /**
     * Exact class comparison, so a subclass of PresenterTimeline is not treated as the feed.
     */
    private boolean isFeed() {
        return getClass() == PresenterTimeline.class;
    }

    public boolean isCurrentUserFeed() {
        return this instanceof PresenterUserTimeline && ((PresenterUserTimeline) this).isCurrentUser();
    }

    /**
     * Always false in the feed; any exception while reading the session or look user ids also
     * yields false.
     */
    private boolean isCurrentUserLook(Look look) {
        try {
            if (!isFeed()) {
                return getSessionContext().getUserId().equals(look.user().getId());
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
