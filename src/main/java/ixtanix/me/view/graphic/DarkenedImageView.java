/*
 * Overlays a darkening circle on an ordinary ImageView. setDarkening switches the flag and creates
 * or drops the paint, and onDraw paints the circle after the image so that it sits on top.
 */
package ixtanix.me.view.graphic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixtanix.me.R;

public class DarkenedImageView extends ImageView {
    Paint paint;
    boolean darkening;

    public DarkenedImageView(Context context) {
        super(context);
    }

    public DarkenedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DarkenedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The paint exists only while darkening is on, so onDraw never reaches the circle with a null
     * paint as long as the flag is changed through this setter.
     */
    public void setDarkening(boolean darkening) {
        this.darkening = darkening;
        if (darkening) {
            paint= new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(getResources().getColor(R.color.transparent_dark));
        } else {
            paint = null;
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (darkening) {
            // The circle is centred in the view's own coordinates, and its radius follows the
            // width only; a 100x60 view gets centre (50,30) and radius 50, which reaches past the
            // top and bottom edges.
            canvas.drawCircle((getRight()-getLeft()) / 2, (getBottom()-getTop()) / 2, getWidth() / 2, paint);
        }
    }
}
