/*
 * Binds and unbinds the date label of UserLooksVHItem. It runs the TimeLineLookHolder injector
 * first, so the inherited views are set before this class's own field, and reset clears them in
 * the same order.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

import ixtanix.me.ui.common.TimeLineLookHolder$$ViewInjector;

public class UserLooksVHItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.timeline.UserLooksVHItem target, Object source) {
    TimeLineLookHolder$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the item view, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.tv_date_created, "field 'tv_date_created'");
    target.tv_date_created = (TextView) view;
  }

  public static void reset(ixtanix.me.ui.profile.timeline.UserLooksVHItem target) {
    TimeLineLookHolder$$ViewInjector.reset(target);
    target.tv_date_created = null;
  }
}
