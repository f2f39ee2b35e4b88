/*
 * Binds a drawer menu row's background container and icon into a MenuItemViewHolder, and reset
 * nulls both. A missing id makes findRequiredView throw, and the icon view must be an ImageView.
 */
package ixtanix.me.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class BaseContentActivity$MenuItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseContentActivity.MenuItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_item_container, "field 'bg'");
    target.bg = view;
    view = finder.findRequiredView(source, R.id.menu_item_image, "field 'icon'");
    target.icon = (ImageView) view;
  }

  public static void reset(BaseContentActivity.MenuItemViewHolder target) {
    target.bg = null;
    target.icon = null;
  }
}
