/*
 * ButterKnife view binding for a comment row: inject looks up each view by ID in the source and
 * assigns it, cast to its widget type, to the matching holder field, and reset nulls those same
 * fields. findRequiredView fails when an ID is absent, and a cast fails when the layout uses
 * another widget type.
 */
package ixtanix.me.ui.timeline.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.ixtanix.me.R;

public class CommentsAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentsAdapter.ItemViewHolder target, Object source) {
    View view;
    // The string is only the description used in the failure message when the view is missing.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_comment, "field 'tv_user_comment'");
    target.tv_user_comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = (TextView) view;
    // The resource ID pb_comment_item fills the field pb_comment; the two names differ, so
    // renaming either side must be matched here too.
    view = finder.findRequiredView(source, R.id.pb_comment_item, "field 'pb_comment'");
    target.pb_comment = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.iv_delete_icon, "field 'iv_delete_icon'");
    target.iv_delete_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = (SwipeLayout) view;
  }

  /**
   * Clears every field that inject set, dropping the holder's references to the row's views.
   */
  public static void reset(CommentsAdapter.ItemViewHolder target) {
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.tv_user_comment = null;
    target.tv_comment_time = null;
    target.pb_comment = null;
    target.iv_delete_icon = null;
    target.root = null;
    target.swipe_layout = null;
  }
}
