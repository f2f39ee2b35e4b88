/*
 * Comments screen for PresenterComments, with a recycler list of comments fed by CommentsAdapter,
 * a three-line input that sends on the keyboard's Send action, and a progress bar shown until the
 * first batch arrives. The screen and the adapter share one list object, so commentsCount reflects
 * every adapter change. The presenter calls addComments for loaded comments, addComment for a
 * pending comment, keeping the returned position, and removeLocalComment with that position. Each
 * of these paths scrolls to the bottom.
 */
package ixtanix.me.ui.timeline.comments;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnEditorAction;

import com.daimajia.swipe.util.Attributes;
import com.ixtanix.me.R;

import java.util.ArrayList;
import java.util.List;

import ixtanix.me.model.common.Comment;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.view.animator.CommentsAnimator;
import ixtanix.me.view.common.HotFixRecyclerView;

public class LayoutComments extends BaseScreen<PresenterComments> {
    @InjectView(R.id.lv_comments)
    HotFixRecyclerView lv_comments;

    @InjectView(R.id.et_comment)
    EditText et_comment;

    @InjectView(R.id.pb_comments)
    ProgressBar pb_comments;

    /**
     * Starts false, so the constructor's showLoading(true) does animate the spinner in.
     */
    private boolean isLoading;

    /**
     * Same list object that the adapter mutates.
     */
    List<Comment> comments;

    final CommentsAdapter adapter;

    public LayoutComments(PresenterComments presenter, boolean canDeleteAllComments) {
        super(presenter);
        lv_comments.setLayoutManager(new LinearLayoutManager(getContext()));

        comments = new ArrayList<>();
        et_comment.setHorizontallyScrolling(false);
        et_comment.setMaxLines(3);
        // Touching the input jumps to the newest comment; returning false lets the touch still
        // reach the text field.
        et_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                scrollToBottom();
                return false;
            }
        });
        adapter = new CommentsAdapter(comments, getPresenter(), getContext(), canDeleteAllComments);
        // Single mode lets only one row's swipe layout be open at a time.
        adapter.setMode(Attributes.Mode.Single);

        lv_comments.setAdapter(adapter);
        lv_comments.setItemAnimator(new CommentsAnimator());
        // The list and input stay hidden behind the spinner until addComments calls
        // showLoading(false).
        showLoading(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_comments;
    }

    public void showLoading(boolean show) {
        // A repeated call with the same value is ignored, so the visibility animations do not
        // restart.
        if (isLoading != show) {
            isLoading = show;
            AnimationUtils.animateVisibilityChange(lv_comments, !show);
            AnimationUtils.animateVisibilityChange(et_comment, !show);
            AnimationUtils.animateVisibilityChange(pb_comments, show);
        }
    }

    public int addComment(Comment comment) {
        // The scroll target comes from the count before the insert; that index, the old spacer
        // position, then holds the new comment.
        scrollToBottom();
        adapter.addComment(comment);
        // Returns the new comment's index: with 2 comments, adding one gives a count of 4 (three
        // comments plus the spacer), and 4 - 2 = 2.
        return adapter.getItemCount() - 2;
    }

    public void addComments(List<Comment> comments) {
        showLoading(false);
        adapter.addComments(comments);
        scrollToBottom();
    }

    public void removeLocalComment(int position) {
        // The list changes first and the RecyclerView is told only after scrolling, because
        // adapter.remove does not notify it.
        adapter.remove(position);
        scrollToBottom();
        adapter.notifyItemRemoved(position);
    }

    /**
     * Asks for the last position, the spacer row, at offset 0; since the list cannot scroll past
     * its end, this shows the bottom of the list.
     */
    private void scrollToBottom() {
        ((LinearLayoutManager) lv_comments.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }

    public int commentsCount() {
        // Because the list is shared, this counts the comments the adapter currently holds,
        // including local ones.
        return comments == null ? 0 : comments.size();
    }

    @OnEditorAction(R.id.et_comment)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Send action with non-empty text is handled; if the presenter refuses to send,
        // false is returned and the text stays in the field.
        if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(et_comment.getText())) {
            if (getPresenter().canSendComment()) {
                getPresenter().sendComment(et_comment.getText().toString());
                UiUtils.hideKeyBoard(et_comment);
                // The field is cleared only after sendComment has received the text as a String.
                v.setText(null);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void detach(ViewGroup parent) {
        // The keyboard is hidden while the input still belongs to the attached screen.
        UiUtils.hideKeyBoard(et_comment);
        super.detach(parent);
    }

    public void updateLayout() {
        // Rebinds every row, which recomputes each row's swipe permission from canSendComment and
        // refreshes its relative time.
        adapter.notifyDataSetChanged();
    }
}
