/*
 * Stand-in for the swipe library's SwipeLayout (com.daimajia.swipe.SwipeLayout, AndroidSwipeLayout): a
 * FrameLayout row whose first child is the bottom (actions) view and whose last child is the surface. A
 * horizontal drag to the left, or open(), slides the surface left to reveal the bottom view at the right
 * edge; close() slides it back. In PullOut mode the bottom view moves in with the surface, in LayDown mode
 * it lies still under it. Not the AndroidSwipeLayout library.
 */
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose first child is the bottom view and whose last child is the surface; a
 * horizontal drag past the touch slop, or open(), slides the surface left by the bottom view's
 * width, and on release it settles on the nearer side. Unlike AndroidSwipeLayout, which can drag
 * from the left, right, top or bottom edge and reports to added SwipeListeners, this stub only
 * reveals a bottom view at the right edge and tells a single package-private open-change listener.
 */
public class SwipeLayout extends FrameLayout {
    private static final long SLIDE_DURATION_MS = 200;

    public enum ShowMode {
        LayDown,
        PullOut
    }

    interface OnOpenChangeListener {
        void onOpenChange(SwipeLayout layout, boolean open);
    }

    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean open;
    // Horizontal shift of the surface: from minus the bottom view's width (open) to 0 (closed).
    private float offset;
    private ValueAnimator slideAnimator;
    private OnOpenChangeListener onOpenChangeListener;

    private boolean dragging;
    private float downX;
    private float downY;
    private float downOffset;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void open() {
        open(true);
    }

    public void close() {
        close(true);
    }

    /**
     * Package-private in this stub, while AndroidSwipeLayout's open(boolean smooth) and
     * close(boolean smooth) are public.
     */
    void open(boolean smooth) {
        setOpen(true);
        slideTo(-bottomWidth(), smooth);
    }

    void close(boolean smooth) {
        setOpen(false);
        slideTo(0, smooth);
    }

    void setOnOpenChangeListener(OnOpenChangeListener listener) {
        onOpenChangeListener = listener;
    }

    private void setOpen(boolean open) {
        if (this.open != open) {
            this.open = open;
            if (onOpenChangeListener != null) {
                onOpenChangeListener.onOpenChange(this, open);
            }
        }
    }

    private View bottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private View surfaceView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int bottomWidth() {
        View bottom = bottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void slideTo(float target, boolean smooth) {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (!smooth || !isLaidOut() || offset == target) {
            applyOffset(target);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(SLIDE_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (slideAnimator == animation) {
                    slideAnimator = null;
                }
            }
        });
        slideAnimator = animator;
        animator.start();
    }

    private void applyOffset(float offset) {
        this.offset = offset;
        View surface = surfaceView();
        View bottom = bottomView();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(offset);
        bottom.setTranslationX(showMode == ShowMode.PullOut ? offset : 0);
        // Hidden while covered, so that it takes no touches through the surface.
        bottom.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = bottomView();
        if (bottomView == null) {
            return;
        }
        // The bottom view sits at the right edge, or just past it in PullOut mode, ready to be pulled in.
        int width = bottomView.getMeasuredWidth();
        int edge = right - left - getPaddingRight();
        int bottomLeft = showMode == ShowMode.PullOut ? edge : edge - width;
        bottomView.layout(bottomLeft, bottomView.getTop(), bottomLeft + width, bottomView.getBottom());
        if (slideAnimator == null && !dragging) {
            applyOffset(open ? -width : 0);
        } else {
            applyOffset(offset);
        }
    }

    private boolean canSwipe() {
        return swipeEnabled && bottomWidth() > 0;
    }

    private void startTouch(MotionEvent event) {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        dragging = false;
        downX = event.getX();
        downY = event.getY();
        downOffset = offset;
    }

    private boolean startDragIfHorizontal(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            downX = event.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDragIfHorizontal(event);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfHorizontal(event)) {
                    float shifted = downOffset + event.getX() - downX;
                    applyOffset(Math.max(-bottomWidth(), Math.min(0, shifted)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settles on the nearer side: open once dragged past half of the bottom view.
                    if (offset < -bottomWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                break;
        }
        return true;
    }
}
