/*
 * Wires the avatar image and username text views of one user row into a holder's fields by id, and
 * clears both fields again on reset.
 */
package ixtanix.me.ui.profile.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class PresenterUsersList$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.common.PresenterUsersList.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted field name labels that failure.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) view;
  }

  public static void reset(ixtanix.me.ui.profile.common.PresenterUsersList.ViewHolder target) {
    target.iv_avatar = null;
    target.tv_username = null;
  }
}
