/*
 * ButterKnife binding for the comments screen: inject assigns the list, the input field and the
 * progress bar from their IDs and routes the input's editor actions to
 * LayoutComments.onEditorAction, while reset nulls the three fields. A missing view or a wrong
 * widget type fails during inject.
 */
package ixtanix.me.ui.timeline.comments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

import ixtanix.me.view.common.HotFixRecyclerView;

public class LayoutComments$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LayoutComments target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comments, "field 'lv_comments'");
    target.lv_comments = (HotFixRecyclerView) view;
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'onEditorAction'");
    target.et_comment = (EditText) view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The screen's return value is passed straight back, so true consumes the editor action
        // and false lets the default handling run.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_comments, "field 'pb_comments'");
    target.pb_comments = (ProgressBar) view;
  }

  /**
   * Only the field references are cleared; the editor listener set during inject stays on the
   * view.
   */
  public static void reset(LayoutComments target) {
    target.lv_comments = null;
    target.et_comment = null;
    target.pb_comments = null;
  }
}
