/*
 * Binds the user timeline layout's list, progress view, root container and tip text to the fields
 * of LayoutUserTimeline, after first running the SharedLookLayout injector for the inherited
 * views. reset clears the same fields after the parent reset, so the parent and child always bind
 * and unbind as a pair.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutUserTimeline$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.timeline.LayoutUserTimeline target, Object source) {
    // Parent bindings run first, so inherited views are set before this layout's own fields.
    ixtanix.me.ui.timeline.timeline.SharedLookLayout$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lv_user_timeline, "field 'userTimeline'");
    // The cast fails with ClassCastException if the layout places a different view type under this
    // id.
    target.userTimeline = (ixtanix.me.view.common.HotFixRecyclerView) view;
    view = finder.findRequiredView(source, R.id.pb_timeline, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.rl_container_root, "field 'rl_container_root'");
    target.rl_container_root = view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = (android.widget.TextView) view;
  }

  public static void reset(ixtanix.me.ui.profile.timeline.LayoutUserTimeline target) {
    ixtanix.me.ui.timeline.timeline.SharedLookLayout$$ViewInjector.reset(target);
    target.userTimeline = null;
    target.progressBar = null;
    target.rl_container_root = null;
    target.tv_tip = null;
  }
}
