/*
 * Fills and clears the four view fields of a like row's ViewHolder. inject looks up each view by
 * id in source through the finder and casts it to its field's type. reset sets all four fields
 * back to null.
 */
package ixtanix.me.ui.timeline.users;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

/**
 * Binds the ViewHolder fields of one like row; findRequiredView fails if a view is missing from
 * the layout.
 */
public class LikesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.timeline.users.LikesAdapter.ViewHolder target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_like_date, "field 'tv_like_date'");
    target.tv_like_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_look, "field 'iv_look'");
    target.iv_look = (ImageView) view;
  }

  public static void reset(ixtanix.me.ui.timeline.users.LikesAdapter.ViewHolder target) {
    target.tv_username = null;
    target.iv_avatar = null;
    target.tv_like_date = null;
    target.iv_look = null;
  }
}
