/*
 * Binds the list and progress bar of a LayoutUsersListBase from a view source by id, and clears
 * them again on reset. findRequiredView fails when an id is absent, so both views must exist in
 * the layout.
 */
package ixtanix.me.ui.common;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutUsersListBase$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ixtanix.me.ui.common.LayoutUsersListBase target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_users'");
    target.lv_users = (ListView) view;
    view = finder.findRequiredView(source, R.id.pb_search, "field 'pb_users'");
    target.pb_users = (ProgressBar) view;
  }

  /**
   * Clears only the field references; the views themselves are not touched.
   */
  public static void reset(ixtanix.me.ui.common.LayoutUsersListBase target) {
    target.lv_users = null;
    target.pb_users = null;
  }
}
