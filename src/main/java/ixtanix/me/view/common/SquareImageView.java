package ixtanix.me.view.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView that is always as tall as it is wide, e.g. one cell of a grid.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
