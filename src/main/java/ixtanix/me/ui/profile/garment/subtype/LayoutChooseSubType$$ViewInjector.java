/*
 * Binds LayoutChooseSubType's recyclerView to its layout id, and reset clears the reference.
 */
package ixtanix.me.ui.profile.garment.subtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutChooseSubType$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LayoutChooseSubType target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_grocery_recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(LayoutChooseSubType target) {
    target.recyclerView = null;
  }
}
