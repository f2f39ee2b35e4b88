/*
 * Binds the timeline screen's views. inject runs the parent injector for the shared progress
 * overlay first, then looks up each required view by id in source and casts it into the target's
 * package-visible field. reset clears the parent binding first and then nulls every field, so the
 * screen stops holding references to the views.
 */
package ixtanix.me.ui.timeline.timeline;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

import ixtanix.me.view.PagerSlidingTabStrip;
import ixtanix.me.view.common.SwipeToRefreshLayout;

public class LayoutTimeline$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.timeline.timeline.LayoutTimeline target, Object source) {
    // The finder fails on any id that is missing from source, and the quoted text names the field
    // in that failure.
    SharedLookLayout$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.swipe_to_refresh_timeline, "field 'swipeToRefreshLayout'");
    target.swipeToRefreshLayout = (SwipeToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.lv_timeline, "field 'lv_timeline'");
    target.lv_timeline = (TimelineListView) view;
    view = finder.findRequiredView(source, R.id.pb_timeline, "field 'pb_timeline'");
    target.pb_timeline = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_tips_no_favorites, "field 'tv_tips_no_favorites'");
    target.tv_tips_no_favorites = (TextView) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.tabs_container, "field 'tabs_container'");
    // tabs_container is declared as a plain View, so no cast is needed.
    target.tabs_container = view;
  }

  public static void reset(ixtanix.me.ui.timeline.timeline.LayoutTimeline target) {
    // This mirrors inject: the parent field is cleared first, then the seven fields bound above.
    SharedLookLayout$$ViewInjector.reset(target);
    target.swipeToRefreshLayout = null;
    target.lv_timeline = null;
    target.pb_timeline = null;
    target.tv_tips_no_favorites = null;
    target.pager = null;
    target.tabs = null;
    target.tabs_container = null;
  }
}
