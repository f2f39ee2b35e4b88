/*
 * Binds the two views of a PresenterDavinchiMan.ItemViewHolder by id, casting them to ImageView
 * and TextView, and nulls them again in reset.
 */
package ixtanix.me.ui.profile.garment.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class PresenterDavinchiMan$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PresenterDavinchiMan.ItemViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the item layout instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (TextView) view;
  }

  public static void reset(PresenterDavinchiMan.ItemViewHolder target) {
    target.iv_image = null;
    target.tv_text = null;
  }
}
