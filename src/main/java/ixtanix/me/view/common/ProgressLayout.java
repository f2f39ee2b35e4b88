package ixtanix.me.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixtanix.me.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame around a control (a button, a form) that can swap its content for a spinner while a
 * request runs. In progress, the content is hidden, the spinner is shown in its place and touches
 * do not reach the content.
 */
public class ProgressLayout extends FrameLayout {

    private final ProgressBar progressBar;
    /**
     * Content views hidden by the last setProgressVisibility(true); they are shown again when the
     * progress ends.
     */
    private final List<View> hiddenContent = new ArrayList<>();
    private boolean inProgress;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, 0, R.style.layout_progress);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The spinner was added before the inflated content; it goes last so it is drawn on top.
        progressBar.bringToFront();
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setProgressVisibility(boolean visible) {
        if (visible == inProgress) {
            return;
        }
        inProgress = visible;
        if (visible) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != progressBar && child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                    hiddenContent.add(child);
                }
            }
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            for (View child : hiddenContent) {
                child.setVisibility(View.VISIBLE);
            }
            hiddenContent.clear();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While in progress every touch stops here, so the hidden content gets no clicks.
        return inProgress || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return inProgress || super.onTouchEvent(event);
    }
}
