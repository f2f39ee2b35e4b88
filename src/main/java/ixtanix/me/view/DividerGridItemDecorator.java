/*
 * Adds spacing between items of a GridLayoutManager grid. Every row after the first gets yOffset
 * above it. The horizontal gap xOffset is split between neighbouring cells so each cell gives up
 * the same total width. The layout manager must be a GridLayoutManager or the cast fails.
 */
package ixtanix.me.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerGridItemDecorator extends RecyclerView.ItemDecoration {

    private int xOffset;
    private int yOffset;

    public DividerGridItemDecorator(int xOffset, int yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int columnSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // Left inset of the last column, equal to that column's share of the gaps.
        final int offsetX = xOffset * (columnSize - 1) / columnSize;
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewPosition();
        // Positions below the span count are treated as the first row and get no top gap.
        if (itemPosition < columnSize) {
            outRect.top = 0;
        } else {
            outRect.top = yOffset;
        }
        // With 3 columns and xOffset 30: column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, column 2 gets 20 and 0, so each cell loses 20 px and each gap is 30 px.
        if (itemPosition % columnSize == 0) {
            outRect.left = 0;
            outRect.right = xOffset - xOffset / columnSize;
        } else if (itemPosition % columnSize == columnSize - 1) {
            outRect.left = offsetX;
            outRect.right = 0;
        } else {
            outRect.left = (itemPosition % columnSize) * xOffset / columnSize;
            outRect.right = xOffset - (itemPosition % columnSize + 1) * xOffset / columnSize;
        }
        outRect.bottom = 0;
    }
}
