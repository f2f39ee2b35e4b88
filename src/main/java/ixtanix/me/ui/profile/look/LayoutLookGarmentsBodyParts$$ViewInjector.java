/*
 * Binds the three views a LayoutLookGarmentsBodyParts needs by finding each id in the given source
 * and casting it to its field's type. reset sets those same three fields back to null.
 */
package ixtanix.me.ui.profile.look;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

import ixtanix.me.view.PagerSlidingTabStrip;

public class LayoutLookGarmentsBodyParts$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LayoutLookGarmentsBodyParts target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager_wardrobe, "field 'pager_wardrobe'");
    target.pager_wardrobe = (ViewPager) view;
    // The progress id is stored in the field progressBar, so the field name does not match the id
    // here.
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  public static void reset(LayoutLookGarmentsBodyParts target) {
    target.tabs = null;
    target.pager_wardrobe = null;
    target.progressBar = null;
  }
}
