/*
 * Drives the user timeline screen. A null user means the current user, whose looks come from the
 * entities API on each screen creation; another user's looks come from the user API and are cached
 * in userLooks. The start position comes from lookPosition, a search for lookId, or scrollToFirst,
 * and is passed with the saved listOffset to the layout's setUpList. The layout hands its scroll
 * offset back through saveLayoutOffset on detach, so a rebuilt screen reopens where it was.
 */
package ixtanix.me.ui.profile.timeline;

import android.content.Context;

import com.ixtanix.me.async.util.ResultListener;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.model.rest.response.UserLooksResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.timeline.timeline.SharedLookPresenter;

public class PresenterUserTimeline extends SharedLookPresenter<LayoutUserTimeline> {

    /**
     * Null selects the current user's feed in isCurrentUser.
     */
    final User user;
    int lookPosition;
    boolean scrollToFirst;
    /**
     * transient keeps the cached list out of Java serialization; in memory it lets a rebuilt
     * screen skip the request.
     */
    private transient List<Look> userLooks;
    private int listOffset;
    private String lookId;

    public PresenterUserTimeline(User user, int lookPosition) {
        this.user = user;
        // The given value is lowered by one before use as a list index: 3 gives index 2.
        this.lookPosition = lookPosition - 1;
    }

    public PresenterUserTimeline(User user, String lookId) {
        // scrollToFirst is false and lookPosition stays 0 unless a look with lookId is found.
        this(user, false);
        this.lookId = lookId;
    }

    public PresenterUserTimeline(User user, boolean scrollToFirst) {
        this.user = user;
        this.scrollToFirst = scrollToFirst;
    }

    @Override
    protected LayoutUserTimeline createScreen(Context context) {
        return new LayoutUserTimeline(this);
    }

    @Override
    protected void onScreenCreated(final LayoutUserTimeline view) {
        // The current user's looks are requested again on every screen creation and are not
        // cached.
        if (isCurrentUser()) {
            getEntitiesApi().acquire(this).onResult(new ResultListener<List<Look>>() {

                @Override
                public void onSuccess(List<Look> data) {
                    obtainCurrentUserLooks(data);
                }
            }).requestLooks();
        } else {
            // Another user's looks are fetched only once per presenter and reused afterwards.
            if (userLooks == null) {
                getUserApi().acquire(this).onResult(new RequestListener<UserLooksResponse>() {

                    @Override
                    public void onSuccess(UserLooksResponse data) {
                        userLooks = data.getLooks();
                        obtainUserLooks(userLooks);
                    }
                }).requestLooks(user.id);
            } else {
                obtainUserLooks(userLooks);
            }
            // Posted, so the progress view is hidden and the login title set after this callback
            // returns.
            Views.post(new Runnable() {
                @Override
                public void run() {
                    view.setUpUser(user.getLogin());
                }
            });
        }
    }

    @Override
    protected void onPause() {
        getEntitiesApi().release(this);
        super.onPause();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.User_feed;
    }

    public boolean isCurrentUser() {
        return user == null;
    }

    /**
     * Called only from the entities API result, so the screen is expected to exist by then.
     */
    private void obtainCurrentUserLooks(List<Look> looks) {
        LayoutUserTimeline layoutUserTimeline = getScreen();

        // Rebinds the rows already shown before the new list replaces them.
        if (layoutUserTimeline.hasLooks()) {
            layoutUserTimeline.invalidateLooks();
        }

        // The first look whose serverId equals lookId wins; a match at index 4 gives
        // setUpList(looks, 4, 0), so the look is centred and scrollToFirst no longer applies.
        if (lookId != null && !looks.isEmpty()) {
            for (int i = 0; i < looks.size(); i++) {
                if (lookId.equals(looks.get(i).serverId())) {
                    lookPosition = i;
                    listOffset = 0;
                    scrollToFirst = false;
                    break;
                }
            }
        }

        layoutUserTimeline.setUpList(looks, scrollToFirst ? 0 : lookPosition, listOffset);

        if (isCurrentUser()) {
            // A null login makes setUpUser show the own-feed title.
            layoutUserTimeline.setUpUser(null);
        }
    }

    private void obtainUserLooks(List<Look> looks) {
        if (!isCurrentUser()) {

            // scrollToFirst is not consulted here, so this path always starts at lookPosition or
            // at the found look.
            if (lookId != null && looks != null) {
                for (int i = 0; i < looks.size(); i++) {
                    if (lookId.equals(looks.get(i).serverId())) {
                        lookPosition = i;
                        listOffset = 0;
                        break;
                    }
                }
            }

            getScreen().setUpList(looks, lookPosition, listOffset);
        }
    }

    public void back() {
        getActivity().onBackPressed();
    }

    /**
     * Called by the layout on detach; the value is used by the next setUpList.
     */
    public void saveLayoutOffset(int currentOffset) {
        listOffset = currentOffset;
    }
}
