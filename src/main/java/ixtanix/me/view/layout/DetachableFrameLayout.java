/*
 * A FrameLayout that reports window attach and detach to one optional listener. onAttach fires
 * after the framework's attach work and onDetach before its detach work, so the listener always
 * runs while the view is still attached.
 */
package ixtanix.me.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DetachableFrameLayout extends FrameLayout {

    private OnDetachListener onDetachListener;

    public DetachableFrameLayout(Context context) {
        super(context);
    }

    public DetachableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setOnDetachListener(OnDetachListener onDetachListener) {
        this.onDetachListener = onDetachListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onDetachListener != null) {
            onDetachListener.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener runs before super, while the view still belongs to the window.
        if (onDetachListener != null) {
            onDetachListener.onDetach();
        }
        super.onDetachedFromWindow();
    }

    public interface OnDetachListener {
        void onAttach();
        void onDetach();
    }
}
