/*
 * Binds the four views of one like row to the holder's fields and wires their clicks. Avatar and
 * username both call onUserClick, the look image calls onItemClick, and the date view gets no
 * listener. reset nulls the same four fields so the holder stops pointing at the row's views.
 */
package ixtanix.me.ui.profile.likes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class PresenterUserLikes$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PresenterUserLikes.ViewHolder target, Object source) {
    View view;
    // The description string names the field and method tied to this id. The single local view is
    // reused for each lookup in turn.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onUserClick'");
    target.iv_avatar = (ImageView) view;
    // Each DebouncingOnClickListener forwards through doClick, which ignores the clicked view and
    // only calls the holder method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onUserClick'");
    target.tv_username = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_like_date, "field 'tv_like_date'");
    target.tv_like_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_look, "field 'iv_look' and method 'onItemClick'");
    target.iv_look = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick();
        }
      });
  }

  public static void reset(PresenterUserLikes.ViewHolder target) {
    target.iv_avatar = null;
    target.tv_username = null;
    target.tv_like_date = null;
    target.iv_look = null;
  }
}
