package ixtanix.me.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scroll view that leaves a gesture alone when it starts on one of its managed views.
 * A horizontal list inside the scroll view, for example, then gets the whole drag, even when the
 * drag drifts vertically.
 */
public class ManagedScrollView extends ScrollView {

    private final List<View> managedViews = new ArrayList<>();
    private final int[] location = new int[2];
    /**
     * True from a down event on a visible managed view until the gesture ends.
     */
    private boolean gestureOnManagedView;

    public ManagedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerManagedView(View view) {
        if (!managedViews.contains(view)) {
            managedViews.add(view);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gestureOnManagedView = isOnManagedView((int) ev.getRawX(), (int) ev.getRawY());
        }
        boolean onManaged = gestureOnManagedView;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            gestureOnManagedView = false;
        }
        if (onManaged) {
            // The scroll view still sees the down and up events, which start and reset its touch
            // state, but it never takes over the gesture.
            if (action != MotionEvent.ACTION_MOVE) {
                super.onInterceptTouchEvent(ev);
            }
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isOnManagedView(int rawX, int rawY) {
        for (View view : managedViews) {
            if (!view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            if (rawX >= location[0] && rawX < location[0] + view.getWidth()
                    && rawY >= location[1] && rawY < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
