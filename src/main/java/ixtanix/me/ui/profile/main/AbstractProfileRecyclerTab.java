/*
 * Shows a profile tab as a three-column grid that fills the screen width. The constructor takes
 * every size from resources and the display width, then sets the padding, layout manager and
 * animator. Subclasses supply getItemCount(). Adapter position 0 is a header and the footer
 * follows the items. The inner animator shares scrollDelta with the view and, once per animation
 * pass, applies it to the HidingScrollListener stored by setOnScrollListener.
 */
package ixtanix.me.ui.profile.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixtanix.me.R;

import ixtanix.me.view.animator.MyDefaultItemAnimator;
import ixtanix.me.view.common.HotFixRecyclerView;

public abstract class AbstractProfileRecyclerTab extends HotFixRecyclerView {
    static final int TYPE_HEADER     = 0;
    static final int TYPE_FOOTER     = 1;
    final        int sideMargin;
    final        int topMargin;
    final        int itemSize;
    final        int buttonSize;
    final        int tabsHeight;
    final        int innerSize;
    final        int halfOfGridPadding;
    final        int gridPadding;
    final        int headerWithoutTabsHeight;
    final         LayoutInflater     inflater;
    protected final LayoutUserProfile  layoutUserProfile;
    protected HidingScrollListener onScrollListener;

    int headerHeight;
    int bottomPadding;
    int distanceToButton;
    int summaryHeight;
    private int scrollDelta;

    public AbstractProfileRecyclerTab(LayoutUserProfile layoutUserProfile) {
        super(layoutUserProfile.getContext());
        this.layoutUserProfile = layoutUserProfile;
        inflater = LayoutInflater.from(getContext());
        sideMargin = getResources().getDimensionPixelSize(R.dimen.profile_lr_padding);
        // buttonSize is zero on another user's profile, so the layout math later reserves no room
        // for a button.
        buttonSize = layoutUserProfile.isCurrentUser ? (getResources().getDimensionPixelSize(R.dimen.size_76)) : 0;
        tabsHeight = layoutUserProfile.mTabsHeight;
        topMargin = getResources().getDimensionPixelSize(R.dimen.profile_tabs_bottom_margin);
        // Each cell is one third of the screen width left after both side margins, for example
        // (1080 - 2 * 24) / 3 = 344 px.
        itemSize = (getResources().getDisplayMetrics().widthPixels - sideMargin * 2) / 3;
        gridPadding = getResources().getDimensionPixelSize(R.dimen.profile_grid_padding);
        halfOfGridPadding = gridPadding / 2;
        // With gridPadding 8, each cell of 344 px has 336 px of content and 4 px of padding per
        // side.
        innerSize = itemSize - gridPadding;

        // Horizontal padding equals sideMargin, so three cells of itemSize fill the width that
        // remains.
        setPadding(sideMargin, 0, sideMargin, 0);
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The inner class instance reads and writes this view's scrollDelta and onScrollListener.
        setItemAnimator(new ItemAnimator());
        headerWithoutTabsHeight = getResources().getDimensionPixelSize(R.dimen.profile_photo_height) +
                getResources().getDimensionPixelSize(R.dimen.likes_container_size);
    }

    protected PresenterProfile getPresenter() {
        return layoutUserProfile.getPresenter();
    }

    /**
     * Position 0 is the header, so item data for adapter position p lives at model index p - 1.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    public boolean isFooter(int position) {
        // The footer comes after the header and all items: with 5 items it is at position 6.
        return position == getItemCount() + 1;
    }

    protected abstract int getItemCount();

    @Override
    public GridLayoutManager getLayoutManager() {
        return (GridLayoutManager) super.getLayoutManager();
    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // The listener must be a HidingScrollListener or the cast throws ClassCastException. The
        // stored reference is what the animator later moves.
        onScrollListener = (HidingScrollListener) listener;
        super.setOnScrollListener(listener);
    }

    public int getDistanceToButton() {
        return distanceToButton;
    }

    /**
     * Records one scroll correction per pass. An add sets -1, a remove resets it to 0, and a move
     * records its delta only while the value is still 0. runPendingAnimations then applies it.
     */
    public class ItemAnimator extends MyDefaultItemAnimator {
        @Override
        public boolean animateRemove(RecyclerView.ViewHolder holder) {
            scrollDelta = 0;
            return super.animateRemove(holder);
        }

        @Override
        public boolean animateAdd(RecyclerView.ViewHolder holder) {
            scrollDelta = -1;
            return super.animateAdd(holder);
        }

        @Override
        public void runPendingAnimations() {
            if(onScrollListener != null) {
                // The correction is applied once per pass, before super starts the animations.
                // scrollDelta is cleared afterwards so that a later pass does not apply it again.
                onScrollListener.setOffset(onScrollListener.getTotalOffset() + scrollDelta);
            }
            scrollDelta = 0;
            super.runPendingAnimations();
        }

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            // The delta is negative when the view moves down the screen: fromY 100 and toY 400
            // give -300.
            int delta = fromY - toY;
            // Only the first downward move counts, and only if no add has already set -1.
            if (scrollDelta == 0 && delta < 0) {
                scrollDelta = delta;
            }
            return super.animateMove(holder, fromX, fromY, toX, toY);
        }
    }
}
