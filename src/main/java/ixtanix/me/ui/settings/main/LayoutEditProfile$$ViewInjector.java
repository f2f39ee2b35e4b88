/*
 * Binds the edit-profile layout's views to LayoutEditProfile fields by id, casting each to the
 * field's declared type: avatar, login, email, three password fields, Facebook status text, the
 * two new-password rows, the scroll view, the Facebook progress and link views, and two
 * BlockingLayouts. Clicks on the avatar go to onAvatarClick and clicks on the Facebook row go to
 * onClickFacebook, both through debouncing listeners. reset nulls the fourteen fields that inject
 * assigned.
 */
package ixtanix.me.ui.settings.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutEditProfile$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LayoutEditProfile target, Object source) {
    View view;
    // The avatar view is both stored and given the click listener, as the description string
    // states.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAvatarClick();
        }
      });
    view = finder.findRequiredView(source, R.id.et_login, "field 'et_login'");
    target.et_login = (android.widget.EditText) view;
    // progress and ll_link_fb stay plain Views because showFbProgress and hideFbProgress only swap
    // their visibility.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.ll_link_fb, "field 'll_link_fb'");
    target.ll_link_fb = view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_password_confirm, "field 'etNewPasswordConfirm'");
    target.etNewPasswordConfirm = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_facebook_connection_status, "field 'tvFacebookConnectionStatus'");
    target.tvFacebookConnectionStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_new_password, "field 'rl_new_password'");
    target.rl_new_password = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_new_password_confirm, "field 'rl_new_password_confirm'");
    target.rl_new_password_confirm = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = (android.widget.ScrollView) view;
    // Both ids are cast to BlockingLayout, so the layout must hold that type at each id or the
    // cast throws.
    view = finder.findRequiredView(source, R.id.progress_load_changes, "field 'progressBarLoadChanges'");
    target.progressBarLoadChanges = (com.ixtanix.me.presenters.BlockingLayout) view;
    view = finder.findRequiredView(source, R.id.edit_profile_container, "field 'rootContainer'");
    target.rootContainer = (com.ixtanix.me.presenters.BlockingLayout) view;
    // The Facebook row is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.rl_facebook, "method 'onClickFacebook'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickFacebook();
        }
      });
  }

  /**
   * reset clears every field set in inject, leaving the rl_facebook listener alone since no field
   * holds that view.
   */
  public static void reset(LayoutEditProfile target) {
    target.avatar = null;
    target.et_login = null;
    target.progress = null;
    target.ll_link_fb = null;
    target.et_email = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordConfirm = null;
    target.tvFacebookConnectionStatus = null;
    target.rl_new_password = null;
    target.rl_new_password_confirm = null;
    target.scroll_view = null;
    target.progressBarLoadChanges = null;
    target.rootContainer = null;
  }
}
