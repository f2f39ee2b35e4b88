package ixtanix.me.view.layout;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.ixtanix.me.R;

/**
 * Height of a view will be less by 60dp then a given in onMeasure,
 * and also less not then width of the view
 * Used to display dynamically big enough card view
 * with a smart panel which at least is 60dp
 */
public class DynamicCardViewWithPanel extends CardView {
    public DynamicCardViewWithPanel(final Context context) {
        super(context);
    }

    public DynamicCardViewWithPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicCardViewWithPanel(final Context context, final AttributeSet attrs,
                                    final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int panelHeight = getResources().getDimensionPixelSize(R.dimen.size_60);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Height is capped at width plus the panel. With width 300, panel 60 and height 500, 440 >
        // 300, so height becomes 360.
        if ((height - panelHeight) > width) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(width + panelHeight,
                    View.MeasureSpec.getMode(widthMeasureSpec));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else {
            // Otherwise the width shrinks to height minus the panel, e.g. height 300 gives width
            // 240. Both branches reuse the width spec's mode.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, height - panelHeight),
                    View.MeasureSpec.getMode(widthMeasureSpec));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
