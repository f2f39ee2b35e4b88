/*
 * RecyclerView adapter with swipe-to-delete rows that shows a list of comments followed by one
 * fixed-height spacer row. The list is handed in by the caller and mutated in place, so it stays
 * the same object the owning screen counts; comment rows sit at positions 0 to size-1 and the
 * spacer at position size. Each row binds its comment's avatar, name, text and either a relative
 * time or a progress bar. Deleting through the swipe icon removes the row locally first and then
 * asks PresenterComments to delete the comment.
 */
package ixtanix.me.ui.timeline.comments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;

import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.model.common.Comment;
import ixtanix.me.ui.ScreenContext;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;

public class CommentsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private final PresenterComments presenterComments;
    final List<Comment> mData;
    /**
     * Height in pixels of the trailing spacer row, read once from the size_68 dimension.
     */
    private int footerSize;
    int localCommentPosition = -1;
    private Context mContext;
    private final boolean canDeleteAllComments;

    public CommentsAdapter(List<Comment> commentList, PresenterComments presenterComments,
                           Context context, boolean canDeleteAllComments) {
        mData = commentList;
        this.presenterComments = presenterComments;
        mContext = context;
        this.canDeleteAllComments = canDeleteAllComments;
        footerSize = presenterComments.getContext().getResources().getDimensionPixelSize(R.dimen.size_68);
    }

    public PresenterComments getPresenterComments() {
        return presenterComments;
    }

    @Override
    public int getItemCount() {
        // One extra row for the spacer: three comments give a count of 4, with the spacer at
        // position 3.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // The row named header is the last position, index mData.size(), so it comes after every
        // comment rather than before them.
        return position == mData.size();
    }

    /**
     * Valid only for positions below mData.size(); the spacer position has no comment.
     */
    private Comment getItem(int position) {
        return mData.get(position);
    }

    /**
     * Finds the comment by equals; an unknown comment is ignored, otherwise the row is removed and
     * its removal is animated.
     */
    public void removeItem(Comment relatedItem) {
        int position = mData.indexOf(relatedItem);
        if (position != -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes by index without notifying the RecyclerView; the caller must call notifyItemRemoved
     * itself, as LayoutComments.removeLocalComment does.
     */
    public void remove(int position) {
        mData.remove(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_comment, parent, false);
            holder = new ItemViewHolder(v);
        } else {
            View v = new View(mContext);
            // A plain view of full width and footerSize height that only adds empty space after
            // the last comment.
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerSize));
            holder = new VHHeader(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The spacer row needs no binding, and no row is bound while the presenter is detached; a
        // later notifyDataSetChanged rebinds them.
        if (holder instanceof ItemViewHolder && presenterComments.isAttached()) {
            // Registers the row with the swipe item manager so its open or closed swipe state is
            // tracked by position.
            mItemManger.bindView(holder.itemView, position);
            ((ItemViewHolder) holder).setUp(getItem(position));
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    public void addComment(Comment comment) {
        mData.add(comment);
        // The new comment is last in the list, so its index is size-1, just before the spacer row.
        notifyItemInserted(mData.size() - 1);
    }

    public void addComments(List<Comment> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    class VHHeader extends RecyclerView.ViewHolder {
        public VHHeader(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView iv_avatar;
        @InjectView(R.id.tv_user_name)
        TextView tv_user_name;
        @InjectView(R.id.tv_user_comment)
        TextView tv_user_comment;
        @InjectView(R.id.tv_comment_time)
        TextView tv_comment_time;
        @InjectView(R.id.pb_comment_item)
        ProgressBar pb_comment;
        @InjectView(R.id.iv_delete_icon)
        ImageView iv_delete_icon;
        @InjectView(R.id.root)
        View root;

        @InjectView(R.id.swipe_layout)
        SwipeLayout swipe_layout;

        Comment comment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            iv_delete_icon.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Swipe state is cleared before the data changes so no open layout stays tied
                    // to a position that is about to shift.
                    mItemManger.removeShownLayouts(swipe_layout);
                    mItemManger.closeAllItems();
                    // The row disappears at once; the presenter then deletes the comment held by
                    // this holder, which is the one last passed to setUp.
                    removeItem(comment);
                    presenterComments.deleteComment(comment);
                }
            });
            swipe_layout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }


        public void setUp(final Comment comment) {
            // Swipe to delete is offered only when sending comments is allowed and the viewer
            // either wrote the comment or may delete all comments.
            swipe_layout.setSwipeEnabled((comment.user.getId().equals(App.getSessionContext().getUserId()) || canDeleteAllComments) && getPresenterComments().canSendComment());
            //load avatar
            PicassoHelper.getPicasso().load(comment.user.getUrl())
                    .placeholder(ResourcesProvider.getProfileAvatarIcon(comment.user.getGender()))
                    .transform(PicassoRoundedTransformation.DEFAULT)
                    .placeholder(comment.user.getGender() == Gender.m ? R.drawable.placeholder_male : R.drawable.placeholder_female)
                    .tag(ScreenContext.getContextTag(root))
                    .into(iv_avatar);


            tv_user_name.setText(comment.user.getLogin());
            tv_user_comment.setText(comment.text);

            // A local comment shows a spinner in place of its creation time.
            if (comment.isLocal()) {
                Views.hide(tv_comment_time);
                Views.show(pb_comment);
            } else {
                Views.show(tv_comment_time);
                Views.hide(pb_comment);
                // Relative time is measured against the clock at bind time, so it only changes
                // when the row is rebound.
                tv_comment_time.setText(Utils.getRelativePastTime(comment.createdAt, System.currentTimeMillis()));
            }
            this.comment = comment;

            iv_avatar.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The current comment count is passed along with the clicked user.
                    getPresenterComments().onUserClicked(comment.user, mData.size());
                }
            });
        }
    }
}
