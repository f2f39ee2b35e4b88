/*
 * A vertical LinearLayout that the user drags up and down inside its parent. onInterceptTouchEvent
 * takes a gesture away from the children once it moves vertically past the touch slop.
 * onTouchEvent then moves the panel with the finger, clamped between fully expanded and collapsed.
 * On release it animates to the expanded or collapsed end, depending on the threshold computed in
 * onLayout.
 */
package ixtanix.me.ui.timeline.timeline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class PanelLayout extends LinearLayout {

    private final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    private int animDuration;
    private int touchSlop;
    /**
     * firstY is set to -1 once a gesture has been claimed, so the same gesture is not intercepted
     * a second time.
     */
    private float firstY;
    private float prevY;

    private float pullerHeight;
    private float parentHeight;
    private int thresholdY;

    public PanelLayout(Context context) {
        super(context);
        init();
    }

    public PanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The platform's short animation time is used for the snap animation.
        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen Y is used so that the panel's own movement does not change the readings.
        float y = ev.getRawY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            firstY = y;
        } else if (firstY != -1 && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(firstY - y) > touchSlop) {
            // If we have moved significantly, then we know the intended action is to
            // move the view vertically.
            firstY = -1;
            // prevY seeds the first delta in onTouchEvent, because the gesture's DOWN event went
            // to a child.
            prevY = y;
            return true;
        }

        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        parentHeight = ((View) getParent()).getHeight();
        // The threshold is the midpoint between the two resting tops. For example, with a parent
        // height of 1000, a measured height of 400 and pullerHeight 0, thresholdY is 800.
        thresholdY = (int) (parentHeight - 0.5f * (getMeasuredHeight() + pullerHeight));
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            prevY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float y = event.getRawY();
            float deltaY = y - prevY;

            // We want to keep the expanded view always fully on-screen
            setY(Math.min(parentHeight - pullerHeight, Math.max(parentHeight - getHeight(), getY() + deltaY)));
            prevY = y;

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            // Using some threshold, we either move the view fully up or fully down
            if (getY() > thresholdY)
                animateTo(parentHeight - pullerHeight, accelerateInterpolator);
            else
                animateTo(parentHeight - getHeight(), decelerateInterpolator);
        }

        // Every event is consumed, so the panel keeps the whole gesture.
        return true;
    }

    private void animateTo(float y, Interpolator interpolator) {
        // Cancelling first keeps a running snap from competing with the new target.
        animate()
                .cancel();
        animate()
                .y(y)
                .setDuration(animDuration)
                .setInterpolator(interpolator);
    }

}
