/*
 * Presenter for the feed. It restores the last timeline type from preferences and saves it on each
 * tab change. It loads pages through the user API into a TimelineAdapter that survives screen
 * recreation, and it saves the scroll position on pause to restore it later. offset holds the
 * number of loaded items: when it is zero the next response replaces the list, otherwise the
 * response is appended.
 */
package ixtanix.me.ui.timeline.timeline;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.Look;

import ixtanix.me.App;
import ixtanix.me.model.common.TimeLineType;
import ixtanix.me.model.rest.response.TimeLineResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.settings.fbfriends.FacebookClickEvent;
import ixtanix.me.ui.timeline.SearchClickEvent;

public class PresenterTimeline extends SharedLookPresenter<LayoutTimeline> {


    /**
     * The first visible row and its top in pixels, saved in onPause and reapplied by
     * setSelectionFromTop.
     */
    transient int listPosition;
    transient int itemPosition;

    transient int offset;
    private transient TimelineAdapter adapter;
    private TimeLineType timeLineType;

    @Override
    protected LayoutTimeline createScreen(Context activity) {
        // The type is read before the screen is built, so onScreenCreated can select the matching
        // tab.
        timeLineType = getSessionContext().getPreferences().getLastTimelineType();
        return new LayoutTimeline(activity, this);
    }

    @Override
    protected void onScreenCreated(LayoutTimeline view) {
        getScreen().setTimeLineType(timeLineType);
        // On first creation, the data is loaded from the start. On later creations, the kept
        // adapter is reattached and the scroll position is restored without a reload.
        if (adapter == null) {
            adapter = new TimelineAdapter(this);
            refresh();
            getScreen().setAdapter(adapter);

        } else {
            if (timeLineType == TimeLineType.USER && adapter.isEmpty()) {
                getScreen().showNoFavoriteMessage();
            }
            getScreen().setAdapter(adapter);
            setSelectionFromTop();
        }
    }

    public void onTimelineTypeClick(TimeLineType timeLineType) {
        // Repeated clicks on the current tab, and clicks while detached, do nothing.
        if (isAttached() && this.timeLineType != timeLineType) {
            Analytics.logEvent(Event.FEED_TAB_SELECTED, "Tab", timeLineType.actualName);
            this.timeLineType = timeLineType;
            getSessionContext().getPreferences()
                    .setLastTimelineType(timeLineType);
            refresh();
        }

    }

    public void onSearchClick() {
        Analytics.logEvent(Event.FEED_SEARCH_PRESSED);
        App.getBus().post(new SearchClickEvent());
    }

    public void onFacebookClick() {
        App.getBus().post(new FacebookClickEvent());
    }

    public void loadMore() {
        Look look = getLastItem();
        // The last item's publish time is the paging cursor. A null item sends 0, which turns the
        // request into a full refresh.
        long time = look == null ? 0l : look.publishedAt();
        timelineRequest(time);
    }

    /**
     * refresh feed
     */
    public void refresh() {
        timelineRequest(0L);
    }

    private Look getLastItem() {
        return adapter.getItem(adapter.getCount() - 1);
    }

    public void timelineRequest(long timestamp) {

        // A zero timestamp resets offset, so the response replaces the list instead of being
        // appended.
        if (timestamp == 0l) {
            offset = 0;
        }
        if (isAttached()) {
            getScreen().showLoading(offset);
        } else {
            // Nothing is requested while detached.
            return;
        }

        getUserApi().acquire(this).onResult(new RequestListener<TimeLineResponse>() {
            @Override
            public void onSuccess(TimeLineResponse data) {
                obtainTimeLineResponse(data);
            }

            @Override
            protected void onFail(boolean canceled) {
                super.onFail(canceled);
                // The screen may be gone by the time the request fails.
                if (getScreen() != null) {
                    getScreen().hideLoading(offset);
                }
            }
        }).getTimeLine(timeLineType, timestamp);
    }

    /**
     * obtain returned from server data of timeline
     *
     * @param feedsResponse
     */
    private void obtainTimeLineResponse(TimeLineResponse feedsResponse) {
        // hideLoading runs with the old offset so it can tell a refresh from a page; offset is
        // updated only at the end.
        getScreen().hideLoading(offset);
        if (offset == 0) {
            getScreen().resetList();
            adapter.setLooks(feedsResponse.getItems());
            getScreen().setAdapter(adapter);
        } else {
            adapter.addLooksToBottom(feedsResponse.getItems());
        }

        // The no-favorites tip is shown only on the USER tab with zero items; every other result
        // hides it.
        if (timeLineType == TimeLineType.USER && adapter.getCount() == 0) {
            getScreen().showNoFavoriteMessage();
        } else {
            getScreen().hideNoFavoriteMessage();
        }

        // For example, after 20 items the next loadMore runs with offset 20, so the footer is used
        // instead of the swipe spinner.
        offset = adapter.getCount();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSelectionFromTop() {
        try {
            // Below KitKat, only the row is restored, not its pixel offset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getScreen().lv_timeline.setSelectionFromTop(listPosition, itemPosition);
            } else {
                getScreen().lv_timeline.setSelection(listPosition);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onPause() {
        ListView expandableListView = getScreen().lv_timeline;
        // The position is saved only when rows exist; otherwise the previous values are kept.
        if (expandableListView.getChildCount() > 0) {
            listPosition = expandableListView.getFirstVisiblePosition();
            View v = expandableListView.getChildAt(0);
            itemPosition = (v == null) ? 0 : v.getTop();
        }

        super.onPause();

    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Feed;
    }

    @Override
    protected boolean showTipOnStart() {
        return getSessionContext().getTipsPreferences().isTipShown("sliding menu tip");
    }

    @Override
    protected int getTipLayout() {
        // The timeline tip layout is used until that tip is recorded as shown, and the
        // sliding-menu tip after that.
        if (!getSessionContext().getTipsPreferences().isTipShown("timeline")) {
            return R.layout.tips_text_view;
        }

        return R.layout.tip_sliding_menu;
    }

    public void scrollToTop() {
        getScreen().scrollToTop();
    }

    @Override
    protected int getTitleRes() {
        return R.string.feed;
    }

    @Override
    protected void setupToolBar(boolean setup) {
        super.setupToolBar(setup);

        Toolbar toolbar = getToolbarHolder().getToolbar();
        if (setup) {
            getToolbarHolder().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.action_search:
                            onSearchClick();
                            break;
                    }

                    return true;
                }
            });

            // The menu is cleared before inflating so items do not pile up on repeated setup.
            // Teardown only clears it.
            toolbar.getMenu()
                    .clear();
            toolbar.inflateMenu(R.menu.timeline_menu);

        } else {
            toolbar.getMenu()
                    .clear();
        }
    }
}
