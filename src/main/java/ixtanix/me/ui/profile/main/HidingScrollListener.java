/*
 * Slides a header out of view as a RecyclerView scrolls down and back only near the top, and
 * toggles a floating control once total scroll passes a set distance. onScrolled adds each dy to a
 * running total, then moves the header offset clamped to 0..header height. It reports offset
 * changes through onMoved, then compares the total with the button distance so that onShow or
 * onHide fire only on a change of state.
 */
package ixtanix.me.ui.profile.main;

import android.support.v7.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private int mToolbarOffset = 0;
    private int mToolbarHeight;
    private boolean mControlsVisible = true;
    private int mTotalScrolledDistance;
    private static final float HIDE_THRESHOLD = 10;
    private static final float SHOW_THRESHOLD = 70;
    /**
     * Scroll total above which onShow fires and at or below which onHide fires.
     */
    private int mDistanceToButton;

    public void setToolbarOffset(int toolbarOffset) {
        mToolbarOffset = toolbarOffset;
    }

    public HidingScrollListener(int headerHeight) {
        mToolbarHeight = headerHeight;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int oldTop = mToolbarOffset;
        mTotalScrolledDistance += dy;

        // The offset grows on downward scroll until the header is fully hidden. It shrinks on
        // upward scroll only while the total scroll is within the header height. With height 100
        // and total 280, an upward dy of -20 leaves the offset unchanged.
        if ((mToolbarOffset < mToolbarHeight && dy > 0) || (mToolbarOffset > 0 && dy < 0
                && mTotalScrolledDistance <= mToolbarHeight)) {
            mToolbarOffset += dy;
        }
        // A large dy can push the offset past either bound, so it is clamped back into range.
        clipToolbarOffset();

        if (oldTop != mToolbarOffset) {
            onMoved(mToolbarOffset);
        }
        checkFloatingButton();
    }

    private void checkFloatingButton() {
        if (mTotalScrolledDistance > mDistanceToButton) {
            if (!mControlsVisible) {
                onShow();
                mControlsVisible = true;
            }
        } else {
            if (mControlsVisible) {
                onHide();
                mControlsVisible = false;
            }
        }
    }

    private void clipToolbarOffset() {
        if (mToolbarOffset > mToolbarHeight) {
            mToolbarOffset = mToolbarHeight;
        } else if (mToolbarOffset < 0) {
            mToolbarOffset = 0;
        }
    }

    abstract public void onMoved(int distance);

    public int getHeaderOffset() {
        return mToolbarOffset;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void setOffset(int offset) {
        mTotalScrolledDistance = offset;
    }

    public int getTotalOffset() {
        return mTotalScrolledDistance;
    }

    public int getDistanceToButton() {
        return mDistanceToButton;
    }

    public void setDistanceToButton(int distanceToButton) {
        // Rechecks at once so the control reflects the new threshold without waiting for a scroll.
        mDistanceToButton = distanceToButton;
        checkFloatingButton();
    }
}
