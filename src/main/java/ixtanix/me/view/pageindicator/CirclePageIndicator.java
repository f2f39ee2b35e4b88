/*
 * Draws one ring per page of the attached ViewPager and a filled circle that follows the pager's
 * scroll. The indicator registers itself as the pager's page change listener, keeps the scroll
 * position in currentPage and pageOffset, redraws from them, and passes every callback on to the
 * optional listener. Its size comes from the adapter's page count, so notifyDataSetChanged must be
 * called when that count changes. setViewPager must come before setCurrentItem, which reads the
 * pager.
 */
package ixtanix.me.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of small circles, one per page of a ViewPager, drawn light for the app's dark background.
 * The current page's circle is filled, the others are rings; the fill slides between circles as
 * the pager scrolls.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private static final int PAGE_COLOR = 0x99FFFFFF;
    private static final int CURRENT_COLOR = 0xFFFFFFFF;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are in dp scaled to pixels: at density 2 the radius is 8 px and the gap 16 px.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
        pagePaint.setStyle(Paint.Style.STROKE);
        pagePaint.setStrokeWidth(Math.max(1f, density));
        pagePaint.setColor(PAGE_COLOR);
        currentPaint.setStyle(Paint.Style.FILL);
        currentPaint.setColor(CURRENT_COLOR);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaching from the old pager keeps its scrolling from moving this indicator's fill.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0f;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs a pager already set; the fill jumps to the item without waiting for scroll
        // callbacks.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, position is the left page and positionOffset the fraction towards the
        // next one, so the fill is drawn between them.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Mid-swipe the selection arrives before the scroll settles; onPageScrolled then drives
        // the fill, so only a selection with no pending offset moves it here.
        if (pageOffset == 0f) {
            currentPage = position;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example: 3 pages at density 2 give 3 × 16 + 2 × 16 = 80 px, plus padding.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(0, count - 1) * gap);
        // One diameter plus one pixel, plus padding.
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Distance between the centres of neighbouring circles.
        float step = 2 * radius + gap;
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // The row is centred in the space left by the padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + radius + i * step, cy, radius, pagePaint);
        }
        // With currentPage 1 and pageOffset 0.5 the fill sits halfway between the second and third
        // circles.
        float currentX = left + radius + (currentPage + pageOffset) * step;
        canvas.drawCircle(currentX, cy, radius, currentPaint);
    }
}
