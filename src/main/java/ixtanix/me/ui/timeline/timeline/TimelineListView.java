/*
 * ListView that pauses image loading during flings and asks for more items once the last row comes
 * into view. Each constructor installs an internal scroll proxy as the real listener, and the
 * overridden setOnScrollListener stores a caller's listener in that proxy, so both the internal
 * logic and the caller's listener see events. onScroll calls loadMore with no null check, so
 * setTimelineListener must run before scrolling. reset clears the load-more marker.
 */
package ixtanix.me.ui.timeline.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import ixtanix.me.api.resources.PicassoHelper;

public class TimelineListView extends ListView {

	/**
	 * Data-row count (headers and footers excluded) when loadMore last fired; an equal count
	 * blocks another request until the list grows or reset runs.
	 */
	private int lastOffset;
	private TimelineListener timelineListener;
    private PicassoHelper picassoHelper;
    private final ScrollListenerProxy scrollListenerProxy = new ScrollListenerProxy();

    public TimelineListView(Context context){
        super(context);
        // super is called to bypass the override, so the proxy itself is registered.
        super.setOnScrollListener(scrollListenerProxy);
    }

    public TimelineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListenerProxy);
    }

    public TimelineListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(scrollListenerProxy);
    }

    public void setTimelineListener(TimelineListener timelineListener, PicassoHelper picassoHelper) {
		this.timelineListener = timelineListener;
        this.picassoHelper = picassoHelper;
	}

	public void reset() {
		lastOffset = 0;
	}

    /**
     * The caller's listener is kept in the proxy, which forwards to it after its own handling.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListenerProxy.actual = l;
    }

    class ScrollListenerProxy implements AbsListView.OnScrollListener{
        AbsListView.OnScrollListener actual;
        @Override
        public void onScrollStateChanged(AbsListView view, int state) {
            if (picassoHelper != null) {
                // Picasso resumes when idle or while a finger drags and pauses in the remaining
                // state, a fling.
                if (state == OnScrollListener.SCROLL_STATE_IDLE
                        || state == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    picassoHelper.resumePicasso();
                } else {
                    picassoHelper.pausePicasso();
                }
                if (actual != null)
                    actual.onScrollStateChanged(view, state);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: 20 adapter rows with 1 header and 1 footer give total 18; when first 15
            // plus 5 visible equals 20 and lastOffset is not 18, it becomes 18 and loadMore fires
            // once, and later bottom scrolls skip until the count changes.
            int total = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
            if (firstVisibleItem + visibleItemCount == totalItemCount && lastOffset != total) {
                lastOffset = total;
                timelineListener.loadMore();
            }
            if (actual != null)
                actual.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

	public interface TimelineListener {
		void loadMore();
	}
}
