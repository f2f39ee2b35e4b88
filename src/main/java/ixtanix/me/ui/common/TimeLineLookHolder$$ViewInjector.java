/*
 * Binds a TimeLineLookHolder's like icon, menu icon, share button and menu container, after first
 * binding the views of its base holder. The like, share and report views get debounced click
 * listeners that call the holder's handlers. The report button is not kept in a field and only
 * gets a listener.
 */
package ixtanix.me.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.ui.profile.timeline.SlidingLookViewHolder$$ViewInjector;

public class TimeLineLookHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.common.TimeLineLookHolder target, Object source) {
    SlidingLookViewHolder$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onLikeClick'");
    target.iv_like = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLikeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu'");
    target.iv_menu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.look_share_btn, "field 'look_share_btn' and method 'onShareClick'");
    target.look_share_btn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShareClick();
        }
      });
    view = finder.findRequiredView(source, R.id.look_menu_container, "field 'menuContainer'");
    target.menuContainer = view;
    view = finder.findRequiredView(source, R.id.look_report_btn, "method 'onReportClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReportClick();
        }
      });
  }

  /**
   * Clears the base holder's fields first, then this holder's fields; the click listeners stay on
   * the views.
   */
  public static void reset(ixtanix.me.ui.common.TimeLineLookHolder target) {
    SlidingLookViewHolder$$ViewInjector.reset(target);
    target.iv_like = null;
    target.iv_menu = null;
    target.look_share_btn = null;
    target.menuContainer = null;
  }
}
