/*
 * Looks up the views of a LayoutDavinchiMan in a view source through ButterKnife's Finder and
 * wires its clicks. inject casts each required view into a package-visible field of the target,
 * then attaches a debounced click listener to each of the four body-part views, and every one of
 * them routes to onBodyPartClick. reset sets the eight view fields back to null but leaves the
 * click listeners on their views.
 */
package ixtanix.me.ui.profile.garment.section;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.view.PagerSlidingTabStrip;
import ixtanix.me.view.common.HotFixRecyclerView;
import ixtanix.me.view.common.ManagedScrollView;

public class LayoutDavinchiMan$$ViewInjector {
  /**
   * The target is final so that the anonymous listeners below can capture it and call back into
   * the same screen instance.
   */
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.garment.section.LayoutDavinchiMan target, Object source) {
    View view;
    // The third argument names the field in the error ButterKnife raises when the source has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.iv_base, "field 'iv_base'");
    target.iv_base = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_temp, "field 'iv_temp'");
    target.iv_temp = (ImageView) view;
    // The id and the field name differ here: R.id.tabs fills slide_tabs.
    view = finder.findRequiredView(source, R.id.tabs, "field 'slide_tabs'");
    target.slide_tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.tabs_view_pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.list_items, "field 'list_items'");
    target.list_items = (HotFixRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_choose_accessory, "field 'rv_choose_accessory'");
    target.rv_choose_accessory = (HotFixRecyclerView) view;
    // The id is tv_choose_bp but the field is tv_chose_bp.
    view = finder.findRequiredView(source, R.id.tv_choose_bp, "field 'tv_chose_bp'");
    target.tv_chose_bp = (TextView) view;
    view = finder.findRequiredView(source, R.id.container_body_part, "field 'container_body_part'");
    target.container_body_part = (ManagedScrollView) view;
    view = finder.findRequiredView(source, R.id.v_head, "method 'onBodyPartClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-loop
    // pass, so a double tap reaches onBodyPartClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBodyPartClick(p0);
        }
      });
    // All four body-part views share one method, which tells them apart by the clicked view's
    // getId.
    view = finder.findRequiredView(source, R.id.v_body, "method 'onBodyPartClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBodyPartClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_legs, "method 'onBodyPartClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBodyPartClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_feet, "method 'onBodyPartClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBodyPartClick(p0);
        }
      });
  }

  /**
   * Clears the eight view fields only.
   */
  public static void reset(ixtanix.me.ui.profile.garment.section.LayoutDavinchiMan target) {
    target.iv_base = null;
    target.iv_temp = null;
    target.slide_tabs = null;
    target.pager = null;
    target.list_items = null;
    target.rv_choose_accessory = null;
    target.tv_chose_bp = null;
    target.container_body_part = null;
  }
}
