/*
 * A DrawerLayout that can swallow all touch input and that turns exceptions from DrawerLayout's
 * touch handling into an unhandled result. All three touch entry points share the touchDisabled
 * flag: when it is set, each returns true without calling super, so neither the drawer nor its
 * children react.
 */
package ixtanix.me.view.layout;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedDrawerLayout extends DrawerLayout {

    // TO PREVENT CALLING InterceptTouch EVENT
    private boolean touchDisabled = false;

    public FixedDrawerLayout(Context context) {
        super(context);
    }

    public FixedDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims the gesture for this layout.
        if (touchDisabled) {
            return true;
        }
        // Any exception from super is caught and reported as false, so that touch is dropped
        // instead of propagating.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            return false;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            // Short-circuits dispatch entirely, so children never receive the event.
            return true;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return true;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Can be switched at any time, and it takes effect from the next touch event.
     */
    public void setTouchDisabled(boolean touchDisabled) {
        this.touchDisabled = touchDisabled;
    }
}
