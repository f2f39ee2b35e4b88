/*
 * Binds a CurrentUserWithoutPhotoItem's views and click handlers, and clears them again. inject
 * looks up each required view by id and casts it into the target field where one exists. It wraps
 * clicks in a debouncing listener that calls the matching target method. Unlike the photo-row
 * binder, it calls no parent binder. reset sets the four fields to null and leaves the listeners
 * attached.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class CurrentUserWithoutPhotoItem$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ixtanix.me.ui.profile.timeline.CurrentUserWithoutPhotoItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_look, "field 'lookView'");
    target.lookView = (ixtanix.me.view.lookview.LookViewImagesScalable) view;
    // iv_photo is both a field and a click source. tv_add_photo below forwards to the same
    // onPhotoClicked, so either view starts photo selection.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onPhotoClicked'");
    target.iv_photo = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPhotoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date_created, "field 'tv_date_created'");
    target.tv_date_created = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cv_menu, "field 'cv_menu'");
    target.cv_menu = (android.view.ViewGroup) view;
    // iv_menu, edit, delete and tv_add_photo get handlers only, with no field on the target.
    view = finder.findRequiredView(source, R.id.iv_menu, "method 'onMenuClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit, "method 'onEditClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEditClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDeleteClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_photo, "method 'onPhotoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPhotoClicked(p0);
        }
      });
  }

  public static void reset(ixtanix.me.ui.profile.timeline.CurrentUserWithoutPhotoItem target) {
    // Clears fields only; the debouncing listeners stay on their views.
    target.lookView = null;
    target.iv_photo = null;
    target.tv_date_created = null;
    target.cv_menu = null;
  }
}
