/*
 * Feed screen built from a list with pull-to-refresh, a tab strip driven by a ViewPager that picks
 * the top, new or favorite feed, a footer spinner for paging and a no-favorites tip. The presenter
 * drives loading through showLoading and hideLoading with an offset. Zero means a full refresh,
 * which shows the swipe spinner and locks the tabs; any other value means a next page, which shows
 * the footer. Scroll callbacks slide the tab container out and back. Tab selection reports a
 * TimeLineType to the presenter, and setTimeLineType moves the pager the other way.
 */
package ixtanix.me.ui.timeline.timeline;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.utils.Logger;

import java.util.ArrayList;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.model.common.TimeLineType;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.view.PagerSlidingTabStrip;
import ixtanix.me.view.SlideTabsTitlePagerAdapter;
import ixtanix.me.view.common.SwipeToRefreshLayout;

public class LayoutTimeline extends SharedLookLayout<PresenterTimeline>
        implements TimelineListView.TimelineListener {

    /**
     * These are the two states of the tab bar, stored in mTabsHidingStatus so that a slide
     * animation starts only on a real change of state.
     */
    private static final int STATUS_HIDING = 0;
    private static final int STATUS_SHOWING = 1;
    @InjectView(R.id.swipe_to_refresh_timeline)
    SwipeToRefreshLayout swipeToRefreshLayout;
    @InjectView(R.id.lv_timeline)
    TimelineListView lv_timeline;
    @InjectView(R.id.pb_timeline)
    ProgressBar pb_timeline;
    @InjectView(R.id.tv_tips_no_favorites)
    TextView tv_tips_no_favorites;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.tabs_container)
    View tabs_container;

    /**
     * This row is appended to the list and shown only while a next page is loading.
     */
    private View footer;

    /**
     * The tabs start on screen, so the first scroll-down callback does not animate.
     */
    private int mTabsHidingStatus = STATUS_SHOWING;

    /**
     * lv_timeline, fl_progress and the other injected fields are used right after super, so they
     * must already be bound by the time the base constructor returns.
     */
    public LayoutTimeline(Context activity, PresenterTimeline presenter) {
        super(presenter);
        LayoutInflater inflater = LayoutInflater.from(activity);

        // lv_timeline is passed as parent with attachToRoot false, so the footer gets list layout
        // params without being added to the list here.
        footer = inflater.inflate(R.layout.timeline_footer, lv_timeline, false);
        View header = new View(getContext());
        //cut a margin of tabs for list
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.size_48)));
        // The header and footer are added before any adapter is set on the list.
        lv_timeline.addHeaderView(header);
        lv_timeline.addFooterView(footer);
        lv_timeline.setTimelineListener(this, getPresenter().getPicassoHelper());

        // Every scroll callback calls hideTabs or showTabs, and the status guard in each keeps
        // repeated callbacks in one direction from restarting the animation.
        lv_timeline.setOnScrollListener(new AbsListViewScrollDetector() {
            @Override
            void onScrollUp() {
                hideTabs();
            }

            @Override
            void onScrollDown() {
                showTabs();
            }
        });

        tv_tips_no_favorites.setTypeface(ResourcesProvider.getTipsTypeface());
        // This replaces the overlay click listener set during injection; both listeners end in
        // hideShareProgress.
        fl_progress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hideShareProgress();
            }
        });
        // A swipe always reloads from the start, because refresh requests timestamp 0.
        swipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.debug("on refresh");
                getPresenter().refresh();
            }
        });
        initTabs();
    }

    /**
     * Slides the container up by the tab strip's height. For example, a 48 px strip moves to
     * translationY -48 and leaves the 48 px header gap visible.
     */
    private void hideTabs() {
        if (mTabsHidingStatus != STATUS_HIDING) {
            mTabsHidingStatus = STATUS_HIDING;
            tabs_container.animate().translationY(-tabs.getHeight())
                    .setInterpolator(new AccelerateInterpolator(2));
        }
    }

    /**
     * animation show tabs if they are hidden
     */
    private void showTabs() {
        if (mTabsHidingStatus != STATUS_SHOWING) {
            mTabsHidingStatus = STATUS_SHOWING;
            // Translation 0 returns the container to its laid-out place.
            tabs_container.animate().translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2));
        }
    }

    private void initTabs() {
        // The order of the titles fixes positions 0, 1 and 2 as TOP, NEW and USER, both in
        // onPageSelected below and in setTimeLineType.
        pager.setAdapter(new SlideTabsTitlePagerAdapter(new ArrayList<String>() {{
            add(getContext().getString(R.string.tabs_top));
            add(getContext().getString(R.string.tabs_new));
            add(getContext().getString(R.string.tabs_favorite));
        }}));
        tabs.setIndicatorColor(getResources().getColor(R.color.tabs_indicator_color));
        tabs.setShouldExpand(true);
        tabs.setViewPager(pager);
        tabs.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.size_2));
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_14));
        tabs.setTabPaddingLeftRight(1);
        tabs.setDividerPadding(0);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 to 2 are ignored.
                switch (position) {
                    case 0:
                        getPresenter().onTimelineTypeClick(TimeLineType.TOP);
                        break;
                    case 1:
                        getPresenter().onTimelineTypeClick(TimeLineType.NEW);
                        break;
                    case 2:
                        getPresenter().onTimelineTypeClick(TimeLineType.USER);
                        break;
                }
            }
        });
    }

    /**
     * Moving the pager can fire onPageSelected, which calls back into the presenter. The presenter
     * ignores the call when the type is unchanged, so restoring a tab does not trigger a reload.
     */
    void setTimeLineType(TimeLineType type) {
        switch (type) {
            case TOP:
                pager.setCurrentItem(0);
                break;
            case NEW:
                pager.setCurrentItem(1);
                break;
            case USER:
                pager.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_timeline;
    }

    public void setAdapter(ListAdapter adapter) {
        lv_timeline.setAdapter(adapter);
    }

    /**
     * A nonzero offset shows the footer for paging. Zero starts the swipe spinner, posted to the
     * view's queue, and locks the tabs until hideLoading unlocks them.
     */
    public void showLoading(int offset) {
        if (offset != 0) {
            Views.show(footer);
        } else {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    swipeToRefreshLayout.setRefreshing(true);
                }
            });
            tabs.setClickAble(false);
        }
    }

    public void hideLoading(int offset) {
        swipeToRefreshLayout.setRefreshing(false);
        tabs.setClickAble(true);
        // For paging, the list is swapped in for the progress bar only while it is not yet
        // visible, and the footer is then hidden.
        if (offset != 0) {
            if (lv_timeline.getVisibility() != View.VISIBLE) {
                AnimationUtils.animateVisibilityExchange(lv_timeline, pb_timeline);
            }
            Views.gone(footer);
        } else {
            swipeToRefreshLayout.setRefreshing(false);
            tabs.setClickAble(true);
            // A full refresh always runs the visibility exchange between the list and the progress
            // bar.
            AnimationUtils.animateVisibilityExchange(lv_timeline, pb_timeline);
        }
    }

    public void resetList() {
        lv_timeline.reset();
    }

    public void showNoFavoriteMessage() {
        // Fades in from alpha 0 to 1 over 300 ms and ends VISIBLE.
        Utils.fadeAnimation(tv_tips_no_favorites, 0, 1, 300, 0, View.VISIBLE, null);
    }


    public void hideNoFavoriteMessage() {
        // Ends INVISIBLE rather than GONE, so the tip keeps its layout space.
        Utils.fadeAnimation(tv_tips_no_favorites, 1, 0, 300, 0, View.INVISIBLE, null);
    }

    /**
     * Called by the list through TimelineListener when it needs more rows.
     */
    @Override
    public void loadMore() {
        Logger.debug("load more");
        getPresenter().loadMore();
    }

    public void scrollToTop() {
        // A zero-distance smooth scroll stops any fling in progress, so the jump to row 0 (the
        // spacer header) is not overridden.
        lv_timeline.smoothScrollBy(0, 0);
        lv_timeline.setSelection(0);
    }
}
