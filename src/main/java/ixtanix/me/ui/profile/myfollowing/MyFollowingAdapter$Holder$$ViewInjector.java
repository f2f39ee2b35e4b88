/*
 * Finds the avatar image, the user name text and the follow button in a list row and stores them
 * in the Holder's fields. Each view is required, so a missing id fails with the named field. reset
 * sets all three back to null.
 */
package ixtanix.me.ui.profile.myfollowing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class MyFollowingAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.myfollowing.MyFollowingAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = (TextView) view;
  }

  public static void reset(ixtanix.me.ui.profile.myfollowing.MyFollowingAdapter.Holder target) {
    target.iv_avatar = null;
    target.tv_username = null;
    target.tvFollow = null;
  }
}
