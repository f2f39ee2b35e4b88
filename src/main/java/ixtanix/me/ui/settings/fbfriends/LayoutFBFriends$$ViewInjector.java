/*
 * Binds the Facebook friends screen's views onto LayoutFBFriends by id and wires its two click
 * handlers. Every lookup is required, so a missing id fails binding with the quoted field name in
 * the message. The invite button and the Facebook sign-in button get debounced listeners that call
 * onInviteClick and onLinkFb on the target, which is why target is captured as final.
 */
package ixtanix.me.ui.settings.fbfriends;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.view.common.HotFixRecyclerView;

public class LayoutFBFriends$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.settings.fbfriends.LayoutFBFriends target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_friends, "field 'lv_friends'");
    target.lv_friends = (HotFixRecyclerView) view;
    view = finder.findRequiredView(source, R.id.pb_friends, "field 'pb_friends'");
    target.pb_friends = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.bt_invite_container, "field 'bt_invite_container'");
    target.bt_invite_container = view;
    view = finder.findRequiredView(source, R.id.bt_invite, "field 'bt_invite' and method 'onInviteClick'");
    target.bt_invite = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInviteClick();
        }
      });
    // The field inviteButtonText is bound from the id invite_button_text; unlike the other
    // entries, its field name and id differ.
    view = finder.findRequiredView(source, R.id.invite_button_text, "field 'inviteButtonText'");
    target.inviteButtonText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_no_friends, "field 'tv_no_friends'");
    target.tv_no_friends = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_link_fb, "field 'll_link_fb'");
    target.ll_link_fb = (LinearLayout) view;
    // This view is both stored as a field and given the onLinkFb listener, as the quoted
    // description states.
    view = finder.findRequiredView(source, R.id.btn_sign_in_facebook, "field 'btn_sign_in_facebook' and method 'onLinkFb'");
    target.btn_sign_in_facebook = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onLinkFb();
        }
      });
    view = finder.findRequiredView(source, R.id.fl_progress, "field 'fl_progress'");
    target.fl_progress = (FrameLayout) view;
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on their views.
   */
  public static void reset(ixtanix.me.ui.settings.fbfriends.LayoutFBFriends target) {
    target.lv_friends = null;
    target.pb_friends = null;
    target.bt_invite_container = null;
    target.bt_invite = null;
    target.inviteButtonText = null;
    target.tv_no_friends = null;
    target.ll_link_fb = null;
    target.btn_sign_in_facebook = null;
    target.fl_progress = null;
  }
}
