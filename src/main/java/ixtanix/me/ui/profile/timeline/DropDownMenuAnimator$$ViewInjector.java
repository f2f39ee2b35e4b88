/*
 * Fills DropDownMenuAnimator's ll_menu and cv_menu from the container view and sets them to null
 * on reset. Both ids are required, and only cv_menu is cast, to ViewGroup.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class DropDownMenuAnimator$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ixtanix.me.ui.profile.timeline.DropDownMenuAnimator target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_menu = view;
    view = finder.findRequiredView(source, R.id.cv_menu, "field 'cv_menu'");
    target.cv_menu = (android.view.ViewGroup) view;
  }

  public static void reset(ixtanix.me.ui.profile.timeline.DropDownMenuAnimator target) {
    target.ll_menu = null;
    target.cv_menu = null;
  }
}
