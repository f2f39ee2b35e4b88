package ixtanix.me.view.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of all its items at once, filled row by row. Every column has the same width, the view
 * width shared by setColumns. An item is setItemHeight tall, or, while that is 0, as tall as its own
 * layout params say (wrapping its content when they don't give a size). A row is as tall as its
 * tallest item.
 */
public class SmallCollectionView extends ViewGroup implements ICollectionView {

    private int columns = 1;
    private int itemHeight;
    private int selectedPosition = -1;

    public SmallCollectionView(Context context) {
        super(context);
    }

    public SmallCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values below 1 count as 1.
     */
    public void setColumns(int columns) {
        this.columns = Math.max(1, columns);
        requestLayout();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        requestLayout();
    }

    @Override
    public void setViewFactory(ViewFactory viewFactory) {
        removeAllViews();
        int count = viewFactory.itemsCount();
        for (int i = 0; i < count; i++) {
            addView(viewFactory.getForPosition(i));
        }
        selectViewAtPosition(selectedPosition);
    }

    @Override
    public void selectViewAtPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, 720 px wide with 16 px padding on each side and 2 columns gives 344 px
        // columns.
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columns);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);

        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, getChildHeightSpec(child));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % columns == columns - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int getChildHeightSpec(View child) {
        if (itemHeight > 0) {
            return MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        }
        LayoutParams lp = child.getLayoutParams();
        if (lp != null && lp.height >= 0) {
            return MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / columns);
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * columnWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % columns == columns - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
