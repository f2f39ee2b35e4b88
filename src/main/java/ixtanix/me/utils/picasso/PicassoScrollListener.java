package ixtanix.me.utils.picasso;

import android.widget.AbsListView;

import ixtanix.me.api.resources.PicassoHelper;

/**
 * scroll listener for picasso. Pause picasso when scroll and resume it when scroll is idle.
 */
public class PicassoScrollListener implements AbsListView.OnScrollListener {
    final PicassoHelper picassoHelper;

    public PicassoScrollListener(PicassoHelper picassoHelper) {
        this.picassoHelper = picassoHelper;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a fling pauses loading. The idle state and finger-driven scrolling both resume it.
        onScrolling(!(scrollState == SCROLL_STATE_IDLE
                || scrollState == SCROLL_STATE_TOUCH_SCROLL));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * on scrolling or on idle state
     *
     * @param isScrolling is view scrolling of not
     */
    protected void onScrolling(boolean isScrolling) {
        if (isScrolling) {
            picassoHelper.pausePicasso();
        } else {
            picassoHelper.resumePicasso();
        }
    }
}
