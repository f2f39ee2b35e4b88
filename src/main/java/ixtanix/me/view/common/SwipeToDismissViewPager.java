package ixtanix.me.view.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * ViewPager whose pages can also be swiped away vertically. A vertical drag moves the current page
 * up or down and fades it; released past a third of the page height, the page flies off and the
 * OnItemDismissListener is told its position, otherwise it springs back. Horizontal drags page as
 * usual. Pages are found by the tag getViewTagForPosition gives, which the adapter must set.
 */
public class SwipeToDismissViewPager extends ViewPager {

    private static final int ANIM_DURATION = 250;
    private static final String VIEW_TAG_PREFIX = "swipe_to_dismiss_page_";

    public interface OnItemDismissListener {
        void onItemDismiss(int position);
    }

    private final int touchSlop;
    private OnItemDismissListener onItemDismissListener;
    private int baseChildHeight;

    private float downX;
    private float downY;
    /**
     * Page being dragged vertically; null when no dismiss drag is running.
     */
    private View draggedPage;
    private boolean dismissing;
    /**
     * The pager's scroll state; a dismiss drag starts only while the pages are at rest.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public SwipeToDismissViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    public static Object getViewTagForPosition(int position) {
        return VIEW_TAG_PREFIX + position;
    }

    public void setOnItemDismissListener(OnItemDismissListener listener) {
        this.onItemDismissListener = listener;
    }

    /**
     * Height of one page, the distance over which a dragged page fades out.
     */
    public void setBaseChildHeight(int baseChildHeight) {
        this.baseChildHeight = baseChildHeight;
    }

    /**
     * Flies the current page off upwards and then dismisses it.
     */
    public void deleteLook() {
        View page = findPage(getCurrentItem());
        if (page == null || dismissing) {
            return;
        }
        dismiss(page, getCurrentItem(), -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dismissing) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            draggedPage = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startVerticalDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dismissing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                draggedPage = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggedPage == null && startVerticalDrag(ev)) {
                    // The pager's own drag state is dropped; the rest of the gesture is ours.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (draggedPage != null) {
                    float dy = ev.getY() - downY;
                    draggedPage.setTranslationY(dy);
                    draggedPage.setAlpha(1f - Math.min(1f, Math.abs(dy) / getDismissDistance()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedPage != null) {
                    endVerticalDrag(ev.getActionMasked() == MotionEvent.ACTION_UP ? ev.getY() - downY : 0f);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts a dismiss drag when the finger has moved mostly vertically past the touch slop.
     */
    private boolean startVerticalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (onItemDismissListener == null || scrollState != SCROLL_STATE_IDLE
                || dy <= touchSlop || dy <= dx * 2) {
            return false;
        }
        draggedPage = findPage(getCurrentItem());
        if (draggedPage != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return draggedPage != null;
    }

    private void endVerticalDrag(float dy) {
        View page = draggedPage;
        draggedPage = null;
        if (Math.abs(dy) > getDismissDistance() / 3f) {
            dismiss(page, getCurrentItem(), dy < 0 ? -1 : 1);
        } else {
            page.animate().translationY(0).alpha(1f).setDuration(ANIM_DURATION).setListener(null);
        }
    }

    private void dismiss(final View page, final int position, int direction) {
        dismissing = true;
        page.animate()
                .translationY(direction * (getDismissDistance() + page.getHeight()))
                .alpha(0f)
                .setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        page.animate().setListener(null);
                        dismissing = false;
                        if (onItemDismissListener != null) {
                            onItemDismissListener.onItemDismiss(position);
                        }
                    }
                });
    }

    private float getDismissDistance() {
        int distance = baseChildHeight > 0 ? baseChildHeight : getHeight();
        return Math.max(1, distance);
    }

    private View findPage(int position) {
        return findViewWithTag(getViewTagForPosition(position));
    }
}
