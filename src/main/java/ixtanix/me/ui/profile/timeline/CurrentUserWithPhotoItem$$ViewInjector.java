/*
 * Binds a CurrentUserWithPhotoItem's views and click handlers, and clears those bindings again.
 * inject first calls the SlidingLookViewHolder binder so the inherited fields are set. It then
 * looks up each required view by id, casts it into the target's field and wraps its clicks in a
 * DebouncingOnClickListener that forwards to the matching target method. reset works the same way:
 * it clears the parent fields first, then sets this class's four fields to null, and it leaves the
 * click listeners on the views.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class CurrentUserWithPhotoItem$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ixtanix.me.ui.profile.timeline.CurrentUserWithPhotoItem target, Object source) {
    ixtanix.me.ui.profile.timeline.SlidingLookViewHolder$$ViewInjector.inject(finder, target, source);
    View view;
    // The description string names the field and method to report when the id is missing from
    // source. tv_lock is stored as a field and also routes its clicks to onClick.
    view = finder.findRequiredView(source, R.id.tv_lock, "field 'tv_lock' and method 'onClick'");
    target.tv_lock = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date_created, "field 'tv_date_created'");
    target.tv_date_created = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cv_menu, "field 'cv_menu'");
    target.cv_menu = (android.view.ViewGroup) view;
    // The layout id hide fills the field btn_hide. The field is a plain View, so the view needs no
    // cast.
    view = finder.findRequiredView(source, R.id.hide, "field 'btn_hide' and method 'onHideClick'");
    target.btn_hide = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHideClick(p0);
        }
      });
    // share, edit, delete and iv_menu get click methods only; no field on the target keeps them.
    view = finder.findRequiredView(source, R.id.share, "method 'shareFb'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareFb(p0);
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
    view = finder.findRequiredView(source, R.id.iv_menu, "method 'onMenuClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick(p0);
        }
      });
  }

  public static void reset(ixtanix.me.ui.profile.timeline.CurrentUserWithPhotoItem target) {
    // Parent fields are cleared first, in the same order inject set them.
    ixtanix.me.ui.profile.timeline.SlidingLookViewHolder$$ViewInjector.reset(target);
    target.tv_lock = null;
    target.tv_date_created = null;
    target.cv_menu = null;
    target.btn_hide = null;
  }
}
