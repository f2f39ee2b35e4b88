/*
 * Keeps a row of page tabs in step with a ViewPager. setViewPager registers a PageListener and
 * calls createTabs, which builds one TextView per adapter page inside tabsContainer. The listener
 * feeds two separate pieces of state. The scroll position (currentPosition plus
 * currentPositionOffset) drives the strip's scrolling and the indicator drawn in onDraw. The
 * selected page (selectedPosition) drives the tab styles applied by updateTabStyles. Style setters
 * restyle tabs that already exist, and tabs built later get the same styles because createTabs
 * ends with updateTabStyles.
 */
package ixtanix.me.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A line under the
 * tabs follows the pager as it scrolls, thin dividers separate the tabs, and a tap on a tab pages
 * to it. The strip scrolls horizontally when the tabs are wider than the screen, keeping the
 * current tab in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Light text for the app's dark tab bars; tabs other than the selected one are dimmed.
     */
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    /**
     * Every tab except the selected one is drawn at 60% opacity.
     */
    private static final float UNSELECTED_TEXT_ALPHA = 0.6f;

    /**
     * Its children are the tabs in page order, so child index equals page position; scrollToChild
     * and onDraw both rely on this.
     */
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private View.OnClickListener onTabClickListener;

    private int tabCount;
    /**
     * currentPosition is the page at the left edge of the pager's scroll, and
     * currentPositionOffset is the fraction from 0 to 1 towards the next page. During a drag these
     * can differ from selectedPosition.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private int indicatorHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int tabPadding;
    private int textSize;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;
    private boolean shouldExpand;
    private boolean clickAble = true;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport makes the container at least as wide as the strip, so tabs weighted by
        // shouldExpand share the whole width. Drawing is re-enabled because onDraw paints the
        // indicator and dividers.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Sizes are converted from dp to pixels. At density 2 this gives a 6 px indicator, 24 px
        // divider padding, a 2 px divider and 48 px tab padding. At density 0.75 the divider width
        // still comes out as 1 px because of Math.max.
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        dividerPadding = (int) (12 * density);
        dividerWidth = Math.max(1, (int) density);
        tabPadding = (int) (24 * density);
        // The text size is stored in pixels because updateTabStyles applies it with
        // COMPLEX_UNIT_PX.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());

        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(TEXT_COLOR);
        dividerPaint.setStrokeWidth(dividerWidth);
        dividerPaint.setColor(0x33FFFFFF);
    }

    /**
     * Builds one tab per page of the pager's adapter, which must already be set, and follows the
     * pager from then on.
     */
    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager keeps its page events from moving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        // Starting with a zero offset places the indicator squarely under the pager's current
        // page.
        currentPositionOffset = 0f;
        createTabs();
    }

    /**
     * Receives the pager's page events; the strip takes the pager's own listener slot.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Called on a tab tap, before the pager moves to that tab.
     */
    public void setOnTabClickListener(View.OnClickListener listener) {
        this.onTabClickListener = listener;
    }

    /**
     * False makes taps on the tabs do nothing, e.g. while the content loads.
     */
    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int heightPx) {
        indicatorHeight = heightPx;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerPadding(int paddingPx) {
        dividerPadding = paddingPx;
        invalidate();
    }

    /**
     * True spreads the tabs evenly over the strip's width instead of sizing each to its title.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    private void createTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter there are zero tabs, and onDraw and scrollToChild then return early. A
        // null page title becomes an empty tab.
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
        // The scroll is posted because the new tabs have not been laid out yet, so their positions
        // are not known at this point.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time, so setClickAble also affects tabs that already
                // exist.
                if (!clickAble) {
                    return;
                }
                if (onTabClickListener != null) {
                    onTabClickListener.onClick(v);
                }
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // When expanding, each tab gets zero width and weight 1, so all tabs take equal shares
            // of the container's width.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(TEXT_COLOR);
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            tab.setAlpha(selected ? 1f : UNSELECTED_TEXT_ALPHA);
        }
    }

    /**
     * Scrolls the strip so the tab at position, moved on by offset pixels, is in view.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // This centres the tab in the strip. For example, a tab with left 400 and width 200 in a
        // 720 px strip gives 400 - (720 - 200) / 2 = 140. The Math.max keeps the first tabs from
        // asking for a negative scroll.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();

        // The line runs under the current tab and slides towards the next one as the pager moves.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // The last tab has no neighbour to slide towards, so there the line stays under that tab.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // The edges are linear blends of the two tabs' edges. Take a current tab spanning 0 to
            // 200, a next tab spanning 200 to 350 and an offset of 0.25. The left edge becomes
            // 0.25 * 200 + 0.75 * 0 = 50, and the right edge becomes 0.25 * 350 + 0.75 * 200 =
            // 237.5.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);

        // One divider sits at the right edge of every tab but the last, inset by dividerPadding at
        // top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            float x = tabsContainer.getChildAt(i).getRight();
            canvas.drawLine(x, dividerPadding, x, height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The pager's offset fraction is turned into pixels of the current tab's width, so
                // the strip scrolls smoothly along with the pager.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            // The delegate receives each event only after the strip has updated itself.
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Selection can arrive before the scroll settles, so the tab styles change here while
            // the indicator keeps following onPageScrolled.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager settles, the indicator and the scroll snap to the page it settled on,
            // with no fractional offset left.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
