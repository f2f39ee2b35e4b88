/*
 * Drives the comments screen for one look or garment: it loads the comment list once, then polls
 * the server for newer comments on a timer, and lets the user post and delete comments. When the
 * current user's own item is not yet SYNCHRONIZED, it first re-reads the entity every 2000 ms
 * until it is synchronized. A posted comment is shown at once as a LocalComment placeholder, which
 * the next applied comments response removes. The polling timer keeps a timestamp cursor that is
 * saved into lastTimeUpdate whenever the timer is cancelled, so sending a comment or resuming
 * restarts polling from where it stopped. After changes, the screen's comment count is copied into
 * the entity and, for other users' items, into the session cache.
 */
package ixtanix.me.ui.timeline.comments;

import android.content.Context;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.BaseEntity;
import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.entity.EntityStatus;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.constants.UpdateTime;
import ixtanix.me.model.common.Comment;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.model.rest.response.AddCommentResponse;
import ixtanix.me.model.rest.response.CommentsResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.timeline.CommentItemEvent;
import ixtanix.me.ui.timeline.UserClickEvent;

public class PresenterComments extends BaseContentPresenter<LayoutComments> {
    /**
     * Event that opened the screen; it supplies the item, the item type sent with every request,
     * and whether the item belongs to the current user.
     */
    final CommentItemEvent event;
    Entity entity;
    /**
     * Server id used by the post, delete and poll requests; it is refreshed when a reloaded entity
     * becomes synchronized.
     */
    String itemId;
    /**
     * Placeholder for the comment being sent; while it is non-null, canSendComment returns false.
     */
    transient LocalComment localComment;
    private transient UpdateTimer updateCommentsTimer;
    /**
     * True when no poll request is awaiting an answer; the timer task reads it under the
     * presenter's lock.
     */
    private boolean lastResponseHandled;
    /**
     * Cursor saved from the last cancelled timer; 0 means there is nothing to resume from.
     */
    private long lastTimeUpdate;

    /**
     * itemId is read from the entity here, so an unsynchronized item gets a fresh id only once
     * reloadLook finds it synchronized.
     */
    public PresenterComments(CommentItemEvent commentItemEvent) {
        event = commentItemEvent;
        entity = commentItemEvent.item;
        itemId = entity.serverId();
    }

    @Override
    protected LayoutComments createScreen(Context context) {
        return new LayoutComments(this, event.currentUserItem);
    }

    @Override
    protected int getTitleRes() {
        return R.string.comments;
    }

    @Override
    protected void onScreenCreated(LayoutComments screen) {
        // Only the current user's unsynchronized item waits for sync; every other case requests
        // comments immediately.
        if (event.currentUserItem && entity.status() != EntityStatus.SYNCHRONIZED) {
            reloadLook();
        } else {
            commentsRequest();
        }
    }

    /**
     * Passes a null timer to obtainCommentsResponse, so this first load is never dropped as stale
     * and, when no timer is running, it starts polling.
     */
    private void commentsRequest() {
        getUserApi().acquire(this).<CommentsResponse>onResult(new RequestListener<CommentsResponse>() {
            @Override
            public void onSuccess(CommentsResponse data) {
                obtainCommentsResponse(data, null);
            }
        }).requestComments(entity.serverId(), event.itemType);
    }

    private void reloadLook() {
        Views.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAttached()) {
                    Entity reloaded;
                    // The entity is re-read from local user data by its local id, as a look or as
                    // a garment depending on the current entity's type.
                    if (isLook()) {
                        reloaded = getSessionContext().getUserDataManager().getLook(entity.id());
                    } else {
                        reloaded = getSessionContext().getUserDataManager().getGarment(entity.id());
                    }
                    if (reloaded != null) {
                        entity = reloaded;
                    }

                    // Only a non-null, SYNCHRONIZED reload ends the loop; a null reload keeps the
                    // old entity, and both it and a still-pending one reschedule. The loop stops
                    // once the presenter is detached.
                    if (reloaded != null && entity.status() == EntityStatus.SYNCHRONIZED) {
                        itemId = entity.serverId();
                        commentsRequest();
                    } else {
                        reloadLook();
                    }
                }
            }
        }, 2000);
    }

    /**
     * Only one comment can be pending; the placeholder is cleared by a failed post, an applied
     * comments response or onDetach.
     */
    public boolean canSendComment() {
        return localComment == null;
    }

    public void deleteComment(final Comment comment) {
        if (isAttached()) {
            // Logs the adapter's full item count and adds a fourth key for the comment owner to
            // the three from getAnalyticParams.
            Map<String, String> params = getAnalyticParams(getScreen().adapter.getItemCount());
            params.put("Comment owner", comment.isEqualUserId(getSessionContext().getUserId()) ? "Self" : "Other");
            Analytics.logEvent(Event.COMMENTS_DELETE_COMMENT, params);
            // Pushes the screen's current count before the server answers; this method does not
            // itself remove the comment from the screen.
            onCommentsUpdated();
            getUserApi().acquire(this).<Object>onResult(new RequestListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                }

                // The empty override means a server error on delete triggers nothing further here.
                @Override
                public void onServerError(ServerError error) {
                }
            }).deleteComment(itemId, comment.id, event.itemType);
        }
    }

    public synchronized void sendComment(final String comment) {
        if (isAttached()) {
            // Logs the adapter item count minus one, unlike deleteComment, which logs the full
            // count.
            Analytics.logEvent(Event.COMMENTS_SEND_COMMENT, getAnalyticParams(getScreen().adapter.getItemCount() - 1));

            localComment = new LocalComment();
            localComment.text = comment;
            // Polling stops before the placeholder is added, so a response from the old timer is
            // ignored rather than removing it; cancelling also saves the cursor into
            // lastTimeUpdate, which both callbacks below restart from.
            cancelUpdateCommentsTimer();
            localComment.localTimeStamp = System.currentTimeMillis();
            localComment.user = new User();
            localComment.user.gender = getSessionContext().getUserInfo().getGender();
            localComment.user.url = getSessionContext().getUserInfo().getAvatar();
            localComment.user.login = getSessionContext().getUserInfo().getLogin();
            localComment.user.id = getSessionContext().getUserId();
            // The index returned by addComment is kept so the placeholder can be removed later by
            // position.
            localComment.position = getScreen().addComment(localComment);
            onCommentsUpdated();

            // The post waits 1000 ms and is skipped if the presenter detaches meanwhile; no
            // polling runs until one of its callbacks restarts it.
            Views.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAttached()) {
                        getUserApi().acquire(this).<AddCommentResponse>onResult(new RequestListener<AddCommentResponse>() {
                            @Override
                            public void onSuccess(AddCommentResponse data) {
                                if (isAttached()) {
                                    // On success the placeholder stays; restarting polling from
                                    // the saved cursor fetches the server's copy, and
                                    // obtainCommentsResponse then removes the placeholder.
                                    startUpdateComments(itemId, lastTimeUpdate);
                                }
                            }

                            @Override
                            protected void onFail(boolean isConnectionError) {
                                super.onFail(isConnectionError);
                                if (isAttached()) {
                                    // On failure the placeholder is removed by its stored position
                                    // and cleared, so canSendComment becomes true again.
                                    if (localComment != null) {
                                        getScreen().removeLocalComment(localComment.position);
                                        localComment = null;
                                        onCommentsUpdated();
                                    }
                                    startUpdateComments(itemId, lastTimeUpdate);
                                }
                            }
                        }).postComment(itemId, comment, localComment.localTimeStamp, event.itemType);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Copies the screen's comment count into the entity; for items not owned by the current user
     * the timeline cache is also told, keyed by itemId.
     */
    private void onCommentsUpdated() {
        if (entity != null) {
            BaseEntity.castEntity(entity).setCommentsCount(getScreen().commentsCount());
        }
        if (!event.currentUserItem) {
            getSessionContext().getSessionCache().onTimeLineLookEditedComments(itemId, getScreen().commentsCount());
        }
    }

    public void onUserClicked(User user, int totalCommentsCount) {
        if (user != null) {
            Analytics.logEvent(Event.COMMENTS_USER_SELECTED, getAnalyticParams(totalCommentsCount));
            App.getBus().post(new UserClickEvent(user));
        }
    }

    /**
     * Placeholder comment added by sendComment: localTimeStamp is sent with the post, and position
     * is the screen index used to remove it.
     */
    static class LocalComment extends Comment {
        public long localTimeStamp;
        public int position;

        @Override
        public String toString() {
            return "LocalComment{" +
                    "localTimeStamp=" + localTimeStamp +
                    ", position=" + position +
                    '}';
        }
    }

    private Map<String, String> getAnalyticParams(int totalCommentsCount) {
        // Holds three keys; deleteComment adds a fourth.
        Map<String, String> params = new HashMap<>(4);//make small param map for send
        params.put("Count", String.valueOf(totalCommentsCount));
        params.put("Owner", event.currentUserItem ? "Self" : "Other");
        params.put("Object type", isLook() ? "Look" : "Garment");
        return params;
    }

    private boolean isLook() {
        return entity instanceof Look;
    }

    private synchronized void obtainCommentsResponse(CommentsResponse commentsResponse, UpdateTimer currentLocalTimer) {
        // A null timer marks the initial load, which is always applied; a response from a timer
        // that has since been cancelled is dropped, so it touches neither the screen nor the
        // cursor.
        if (currentLocalTimer == null || !currentLocalTimer.canceled) {
            // Any pending placeholder is removed whenever a response is applied, even an empty
            // one, before server items are added.
            if (localComment != null) {
                getScreen().removeLocalComment(localComment.position);
                localComment = null;
            }

            // An empty response only hides the loading indicator and refreshes the layout if
            // comments are already shown; the count is not pushed.
            if (commentsResponse.isEmpty()) {
                getScreen().showLoading(false);
                if (getScreen().commentsCount() != 0) {
                    getScreen().updateLayout();
                }
            } else {
                getScreen().addComments(commentsResponse.items);
                onCommentsUpdated();
            }

            // With no running timer, polling starts from the response's last timestamp. Otherwise
            // the running timer's cursor advances, except when the timestamp is 0: a cursor of 500
            // with a response timestamp of 0 stays 500.
            if (updateCommentsTimer == null) {
                startUpdateComments(itemId, commentsResponse.getLastTimestamp());
            } else {
                long lastTimestamp = commentsResponse.getLastTimestamp();
                if (lastTimestamp != 0) {
                    updateCommentsTimer.setLastTimeUpdate(lastTimestamp);
                }
            }
        }
    }

    /**
     * Timer that carries its own request cursor and a cancelled flag; obtainCommentsResponse reads
     * the flag because java.util.Timer exposes no public cancelled state.
     */
    class UpdateTimer extends Timer {

        public boolean canceled;
        public long lastTimeUpdate;

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public void setLastTimeUpdate(long lastTimeUpdate) {
            this.lastTimeUpdate = lastTimeUpdate;
        }
    }

    /**
     * Replaces any running timer with a new one whose cursor is lastTimestamp, then calls
     * requestNewComments at a fixed rate of COMMENTS_UPDATE_TIME, starting with no delay.
     */
    private synchronized void startUpdateComments(final String itemId, long lastTimestamp) {
        cancelUpdateCommentsTimer();
        // Reset so the first tick, which runs at once, can send, and a new timer never waits on a
        // request from an old one.
        lastResponseHandled = true;
        updateCommentsTimer = new UpdateTimer();
        // Captured so every response of this timer is checked against it, even after
        // updateCommentsTimer has been replaced.
        final UpdateTimer localTimer = updateCommentsTimer;
        updateCommentsTimer.setLastTimeUpdate(lastTimestamp);

        updateCommentsTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (PresenterComments.this) {
                    // Ticks send nothing while the previous request is unanswered; both callbacks
                    // set the flag back so the next tick can send.
                    if (lastResponseHandled) {
                        lastResponseHandled = false;
                        // The cursor is read from the current timer field when the request is
                        // sent, so it includes advances made by earlier responses.
                        if (updateCommentsTimer != null && isAttached()) {
                            getUserApi().acquire(PresenterComments.this).<CommentsResponse>onResult(new RequestListener<CommentsResponse>() {
                                        @Override
                                        public void onSuccess(CommentsResponse commentsResponse) {
                                            obtainCommentsResponse(commentsResponse, localTimer);
                                            lastResponseHandled = true;
                                        }

                                        @Override
                                        protected void onFail(boolean isConnectionError) {
                                            super.onFail(isConnectionError);
                                            lastResponseHandled = true;
                                        }
                                    }
                            ).requestNewComments(itemId, updateCommentsTimer.lastTimeUpdate, event.itemType);
                        }
                    }
                }
            }
        }, 0, UpdateTime.COMMENTS_UPDATE_TIME);
    }

    public synchronized void cancelUpdateCommentsTimer() {
        if (updateCommentsTimer != null) {
            // Saving the cursor lets sendComment's callbacks and onResume restart polling from the
            // same point.
            lastTimeUpdate = updateCommentsTimer.lastTimeUpdate;
            // The flag is set before cancel, so a response already in flight for this timer is
            // ignored by obtainCommentsResponse.
            updateCommentsTimer.setCanceled(true);
            updateCommentsTimer.cancel();
            updateCommentsTimer.purge();
            updateCommentsTimer = null;
        }
    }

    /**
     * Releases this presenter's API listeners and stops polling; the cursor stays in
     * lastTimeUpdate for onResume.
     */
    @Override
    protected void onPause() {
        getUserApi().release(this);
        cancelUpdateCommentsTimer();
        super.onPause();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Comments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cursor of 0, which a new presenter starts with and onDetach sets, skips the restart
        // and leaves polling to the load path.
        if (lastTimeUpdate != 0)
            startUpdateComments(itemId, lastTimeUpdate);
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        // Clearing the cursor keeps a later onResume from restarting polling, and dropping the
        // placeholder lets sending start over.
        lastTimeUpdate = 0;
        if (localComment != null) {
            localComment = null;
        }
    }

}
