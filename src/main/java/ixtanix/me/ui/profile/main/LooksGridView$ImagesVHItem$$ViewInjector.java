package ixtanix.me.ui.profile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

import ixtanix.me.view.lookview.LookViewImages;

/**
 * Binds an ImagesVHItem's lookViewImages field to the iv_arc view, casting it to LookViewImages,
 * and sets the field back to null on reset.
 */
public class LooksGridView$ImagesVHItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.main.LooksGridView.ImagesVHItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_arc, "field 'lookViewImages'");
    target.lookViewImages = (LookViewImages) view;
  }

  public static void reset(ixtanix.me.ui.profile.main.LooksGridView.ImagesVHItem target) {
    target.lookViewImages = null;
  }
}
