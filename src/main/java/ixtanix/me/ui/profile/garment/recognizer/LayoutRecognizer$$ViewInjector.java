/*
 * Binds the recognizer screen's views to a LayoutRecognizer instance in the ButterKnife style.
 * inject looks up each required view by id in source, casts it to the field's type and stores it
 * on target. It also wires the skip, yes and no buttons to the same onSkipClick handler, and reset
 * clears the view fields again. inject must run before the screen touches any of those fields.
 */
package ixtanix.me.ui.profile.garment.recognizer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class LayoutRecognizer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.garment.recognizer.LayoutRecognizer target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.photo_container, "field 'photoContainer'");
    target.photoContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.surface_container, "field 'surfaceContainer'");
    target.surfaceContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.container_btns, "field 'btnsContainer'");
    target.btnsContainer = view;
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'onSkipClick'");
    target.btn_skip = view;
    // The debouncing listener guards against a quick double tap calling onSkipClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSkipClick();
        }
      });
    target.type = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'type'");
    // Yes and no have no fields; they are only wired to onSkipClick, so all three buttons do the
    // same thing.
    view = finder.findRequiredView(source, R.id.btn_yes, "method 'onSkipClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSkipClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_no, "method 'onSkipClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSkipClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set by inject stay on the views.
   */
  public static void reset(ixtanix.me.ui.profile.garment.recognizer.LayoutRecognizer target) {
    target.photoContainer = null;
    target.ivPhoto = null;
    target.surfaceContainer = null;
    target.title = null;
    target.btnsContainer = null;
    target.btn_skip = null;
    target.type = null;
  }
}
