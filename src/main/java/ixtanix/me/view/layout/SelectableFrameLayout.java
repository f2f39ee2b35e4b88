package ixtanix.me.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that tells a listener whenever its selected state changes.
 */
public class SelectableFrameLayout extends FrameLayout {

    private OnSelectedListener onSelectedListener;

    public SelectableFrameLayout(Context context) {
        super(context);
    }

    public SelectableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept, and passing null stops the callbacks.
     */
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * The listener runs after the state (and the children's) has changed, and only on a change:
     * selecting a selected frame again calls nothing.
     */
    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (changed && onSelectedListener != null) {
            onSelectedListener.onSelected(selected);
        }
    }

    public interface OnSelectedListener {
        void onSelected(boolean selected);
    }
}
