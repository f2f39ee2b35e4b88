/*
 * Binds the four views of a friend row onto the holder's fields by id, and nulls them again on
 * reset. Every lookup is required, so a row layout missing any of these ids fails when it is
 * bound.
 */
package ixtanix.me.ui.settings.fbfriends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class FriendsAdapter$FriendViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.settings.fbfriends.FriendsAdapter.FriendViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_star, "field 'iv_star'");
    // The star view is cast to TextView, matching the field's declared type, because it shows the
    // follow or unfollow label.
    target.iv_star = (TextView) view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
  }

  public static void reset(ixtanix.me.ui.settings.fbfriends.FriendsAdapter.FriendViewHolder target) {
    target.iv_avatar = null;
    target.tv_username = null;
    target.iv_star = null;
    target.root = null;
  }
}
