/*
 * Binds DialogChooseSource's views and clicks through ButterKnife. inject looks up required views
 * in the source, assigns the two text fields and wires the two container views to debounced click
 * handlers. reset clears only the two field references, and the listeners stay on their views.
 */
package ixtanix.me.ui.wardrobe.wardrobe;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class DialogChooseSource$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DialogChooseSource target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tv_camera'");
    target.tv_camera = (TextView) view;
    // findRequiredView throws when the id is absent, so the inflated layout must contain both
    // containers as well as both text views.
    view = finder.findRequiredView(source, R.id.ll_photo_container, "method 'OnCameraClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCameraClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gallery_container, "method 'OnGalleryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnGalleryClick();
      }
    });
  }

  public static void reset(DialogChooseSource target) {
    target.tv_title = null;
    target.tv_camera = null;
  }
}
