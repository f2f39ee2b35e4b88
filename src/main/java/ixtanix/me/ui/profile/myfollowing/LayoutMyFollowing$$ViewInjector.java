/*
 * Binds the layout's required recycler view into LayoutMyFollowing.recyclerView. If the layout
 * lacks that view, it fails with the quoted field name in the message. reset clears the reference
 * again.
 */
package ixtanix.me.ui.profile.myfollowing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutMyFollowing$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.myfollowing.LayoutMyFollowing target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_following_recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(ixtanix.me.ui.profile.myfollowing.LayoutMyFollowing target) {
    target.recyclerView = null;
  }
}
