/*
 * Binds a grid image holder's imageView field to the iv_image view found in the given source,
 * failing if that view is absent, and clears the field on reset.
 */
package ixtanix.me.ui.profile.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LooksGridView$ImageVHItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.main.LooksGridView.ImageVHItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(ixtanix.me.ui.profile.main.LooksGridView.ImageVHItem target) {
    target.imageView = null;
  }
}
