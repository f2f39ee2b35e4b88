/*
 * Binds the image and the label of one pattern row to an ItemViewHolder's fields, and reset clears
 * both; inject fails through the finder if either id is missing from the row layout.
 */
package ixtanix.me.ui.profile.garment.colorpicker;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutColorPicker$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.garment.colorpicker.LayoutColorPicker.ItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (android.widget.TextView) view;
  }
  public static void reset(ixtanix.me.ui.profile.garment.colorpicker.LayoutColorPicker.ItemViewHolder target) {
    target.iv_image = null;
    target.tv_text = null;
  }
}
