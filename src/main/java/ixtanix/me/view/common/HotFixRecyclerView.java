package ixtanix.me.view.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView. RecyclerView cannot scroll to an absolute position, and older versions
 * threw when something (a parent restoring state, a scroll animation) called scrollTo on it. Here
 * scrollTo is ignored; scrolling goes through the layout manager and scrollBy as usual.
 */
public class HotFixRecyclerView extends RecyclerView {

    public HotFixRecyclerView(Context context) {
        super(context);
    }

    public HotFixRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Ignored: RecyclerView has no absolute scroll position.
    }
}
