/*
 * Binds TimelineAdapter.ViewHolder fields to views in a row through ButterKnife. inject first runs
 * the TimeLineLookHolder binding, then finds the avatar image and username text as required views,
 * casts them into the holder and gives each a debouncing click listener calling onUserAvatarClick.
 * reset undoes the parent binding and nulls both fields.
 */
package ixtanix.me.ui.timeline.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.ui.common.TimeLineLookHolder$$ViewInjector;

public class TimelineAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TimelineAdapter.ViewHolder target, Object source) {
    TimeLineLookHolder$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent; the text names the field and method for that
    // error.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'userAvatar' and method 'onUserAvatarClick'");
    target.userAvatar = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserAvatarClick();
        }
      });
    // The username shares the avatar's handler, so tapping either opens the same user.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onUserAvatarClick'");
    target.tv_username = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserAvatarClick();
        }
      });
  }

  public static void reset(TimelineAdapter.ViewHolder target) {
    TimeLineLookHolder$$ViewInjector.reset(target);
    target.userAvatar = null;
    target.tv_username = null;
  }
}
