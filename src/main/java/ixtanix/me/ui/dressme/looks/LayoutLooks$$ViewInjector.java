/*
 * Binds the view pager and page indicator of LayoutLooks from its layout, failing with the field
 * name if an id is missing; reset clears both references.
 */
package ixtanix.me.ui.dressme.looks;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

import ixtanix.me.view.common.SwipeToDismissViewPager;
import ixtanix.me.view.pageindicator.CirclePageIndicator;

public class LayoutLooks$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.dressme.looks.LayoutLooks target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_dress_me_looks, "field 'viewPager'");
    target.viewPager = (SwipeToDismissViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
  }

  public static void reset(ixtanix.me.ui.dressme.looks.LayoutLooks target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
