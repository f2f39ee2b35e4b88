/*
 * Binds the edit-garment screen's views into its fields and attaches click handlers that forward
 * to its methods; reset later clears the fields. Every lookup uses findRequiredView, so a missing
 * id fails during injection with the quoted description. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops a second click that arrives before the first has been
 * handled. The floating button and the type and color containers are looked up only to attach
 * listeners and are stored in no field.
 */
package ixtanix.me.ui.profile.garment.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class LayoutEditGarment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final LayoutEditGarment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.container_scroll, "field 'containerScroll'");
    target.containerScroll = ((ScrollView)view);
    view = finder.findRequiredView(source, R.id.garment_image_view, "field 'garmentImageView'");
    target.garmentImageView = ((ImageView)view);
    // The details container is both stored, so the screen can show or hide it, and wired to
    // onEditDetailsClick.
    view = finder.findRequiredView(source, R.id.edit_details_container, "field 'editDetails' and method 'onEditDetailsClick'");
    target.editDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onEditDetailsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_color_pattern, "field 'tv_color_pattern'");
    target.tv_color_pattern = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tv_details'");
    target.tv_details = ((TextView)view);
    // This view is not kept in a field; only its click listener links it to onCameraClick.
    view = finder.findRequiredView(source, R.id.floating_button, "method 'onCameraClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onCameraClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_type_container, "method 'onEditTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onEditTypeClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_color_pattern_container, "method 'onEditColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onEditColorClick(clicked);
      }
    });
  }

  public static void reset(LayoutEditGarment target)
  {
    target.containerScroll = null;
    target.garmentImageView = null;
    target.editDetails = null;
    target.tv_type = null;
    target.tv_color_pattern = null;
    target.tv_details = null;
  }
}
