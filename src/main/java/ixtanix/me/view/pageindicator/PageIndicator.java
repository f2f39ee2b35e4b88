package ixtanix.me.view.pageindicator;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view View.
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view View.
     * @param initialPosition Initial position.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     *
     * @param item New item index.
     */
    void setCurrentItem(int item);

    /**
     * Notify that the data set has changed.
     */
    void notifyDataSetChanged();

    /**
     * Set a page change listener
     *
     * @param listener New listener.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
