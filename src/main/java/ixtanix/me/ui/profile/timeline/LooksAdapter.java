/*
 * Turns a list of looks into RecyclerView rows, picking the card layout from whether the presenter
 * shows the current user and whether a look has a photo. Layout resource ids double as view types,
 * so onCreateViewHolder inflates the viewType value directly and then chooses the holder class.
 * The first card to be laid out records its height, which LayoutUserTimeline reads to centre the
 * start look. removeItem edits the shared list and posts a BackEvent on the app bus once it
 * becomes empty.
 */
package ixtanix.me.ui.profile.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

import ixtanix.me.App;
import ixtanix.me.ui.timeline.timeline.SharedLookPresenter;

public class LooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout ids serve as view types; Android resource ids are nonzero, so none of them clashes
     * with TYPE_HEADER.
     */
    private static final int TYPE_COMMON_USER = R.layout.view_look_user_card;
    private static final int TYPE_WITHOUT_PHOTO = R.layout.look_without_photo;
    private static final int TYPE_WITH_PHOTO = R.layout.view_look_current_user_card;
    /**
     * Zero selects the blank spacer branch in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    protected final PresenterUserTimeline presenter;
    /**
     * Stays 0 until a card has finished its first layout pass.
     */
    private int itemHeight;
    /**
     * Kept without copying, so removeItem also changes the list held by the caller.
     */
    private List<Look> mData;

    public SharedLookPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For the current user, a look with a null photo URL gets the no-photo card and any other
        // look the current-user card; for any other user, every look uses the common card.
        return presenter.isCurrentUser() ? (getItem(position).photoUrl() == null ? TYPE_WITHOUT_PHOTO : TYPE_WITH_PHOTO)
                : TYPE_COMMON_USER;

    }

    private boolean isPositionHeaderOrFooter(int position) {
        return position == 0 || position == getItemCount() - 1;
    }

    /**
     * Throws IndexOutOfBoundsException if position is outside the list.
     */
    private Look getItem(int position) {
        return mData.get(position);
    }

    public void removeItem(Look relatedItem) {
        // indexOf matches with equals and finds only the first equal look; a look not in the list
        // is ignored.
        int position = mData.indexOf(relatedItem);
        if (position >= 0) {
            mData.remove(position);
            notifyItemRemoved(position);
            if (getItemCount() == 0) {
                // Posted only when this removal empties the list.
                App.getBus().post(new BackEvent());
            }
        }
    }

    public LooksAdapter(List<Look> data, PresenterUserTimeline presenter) {
        this.presenter = presenter;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType != TYPE_HEADER) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            // Only measures while no height is known; each card created before the first layout
            // pass adds its own listener, and the last to fire sets the value.
            if (itemHeight == 0) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        itemHeight = v.getHeight();
                        // The listener removes itself so later relayouts of this card don't
                        // overwrite the height.
                        v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
            // The no-photo card gets its own holder; with a photo, the holder depends on whether
            // the feed is the current user's.
            if (viewType == TYPE_WITHOUT_PHOTO) {
                holder = new CurrentUserWithoutPhotoItem(v, presenter, this);
            } else if (presenter.isCurrentUser()) {
                holder = new CurrentUserWithPhotoItem(v, presenter, this);
            } else {
                holder = new UserLooksVHItem(v, presenter);
            }
        } else {
            // The header is a plain spacer view as tall as the user_profile_title_height dimension
            // and fills the parent's width.
            final View v = new View(parent.getContext());
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.user_profile_title_height)));
            holder = new VHHeader(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacer holders are not VHItem, so binding them does nothing.
        if (holder instanceof VHItem) {
            ((VHItem) holder).applyData(getItem(position), position);
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }

    class VHHeader extends RecyclerView.ViewHolder {

        public VHHeader(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared base for data rows; onBindViewHolder passes each one its look and list position.
     */
    public static abstract class VHItem extends RecyclerView.ViewHolder {

        public VHItem(View itemView) {
            super(itemView);
        }

        public abstract void applyData(Look look, int position);
    }
}
