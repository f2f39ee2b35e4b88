/*
 * Binds the icon holder's textView and imageView to views found in a source view, and clears them
 * again in reset.
 */
package ixtanix.me.ui.profile.garment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class VHHorizontal$HorizontalDetailIcon$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final VHHorizontal.HorizontalDetailIcon target, Object source)
  {
    // findRequiredView makes a missing id fail here, with the quoted field name in the error.
    View view = finder.findRequiredView(source, R.id.tv_detail_value, "field 'textView'");
    target.textView = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_detail_icon, "field 'imageView'");
    target.imageView = ((ImageView)view);
  }

  public static void reset(VHHorizontal.HorizontalDetailIcon target)
  {
    target.textView = null;
    target.imageView = null;
  }
}
