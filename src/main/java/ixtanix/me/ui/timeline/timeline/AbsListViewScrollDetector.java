package ixtanix.me.ui.timeline.timeline;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener that reports the direction a list moves in: onScrollUp when the content moves
 * up (the user reads further down), onScrollDown when it moves back. Moves of a few pixels are
 * ignored so a resting finger does not flip the direction.
 */
abstract class AbsListViewScrollDetector implements AbsListView.OnScrollListener {

    private static final int THRESHOLD_PX = 8;

    private int lastFirstVisibleItem;
    private int lastFirstItemTop;

    abstract void onScrollUp();

    abstract void onScrollDown();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getChildCount() == 0) {
            return;
        }
        View first = view.getChildAt(0);
        int top = first.getTop();
        if (firstVisibleItem == lastFirstVisibleItem) {
            int delta = lastFirstItemTop - top;
            if (Math.abs(delta) > THRESHOLD_PX) {
                if (delta > 0) {
                    onScrollUp();
                } else {
                    onScrollDown();
                }
                lastFirstItemTop = top;
            }
        } else {
            if (firstVisibleItem > lastFirstVisibleItem) {
                onScrollUp();
            } else {
                onScrollDown();
            }
            lastFirstVisibleItem = firstVisibleItem;
            lastFirstItemTop = top;
        }
    }
}
