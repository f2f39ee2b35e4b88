/*
 * Binds fl_progress of a SharedLookLayout and routes clicks on it, through a debouncing listener,
 * to target.onClick(); reset nulls the field.
 */
package ixtanix.me.ui.timeline.timeline;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class SharedLookLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.timeline.timeline.SharedLookLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_progress, "field 'fl_progress' and method 'onClick'");
    target.fl_progress = (FrameLayout) view;
    // The debouncing listener drops rapid repeat clicks, so onClick runs once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(ixtanix.me.ui.timeline.timeline.SharedLookLayout target) {
    target.fl_progress = null;
  }
}
