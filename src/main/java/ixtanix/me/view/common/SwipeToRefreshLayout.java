package ixtanix.me.view.common;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Pull-to-refresh layout whose list need not be its direct child. The stock layout asks only its
 * first child whether it can scroll up; here the first visible list inside is asked, so a list
 * wrapped in a frame with other views (progress, tips) still scrolls up before a refresh starts.
 */
public class SwipeToRefreshLayout extends SwipeRefreshLayout {

    public SwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        View list = findVisibleList(this);
        if (list == null) {
            return super.canChildScrollUp();
        }
        return ViewCompat.canScrollVertically(list, -1);
    }

    /**
     * Depth-first search for the first visible AbsListView; null when there is none.
     */
    private static View findVisibleList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof AbsListView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findVisibleList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
