/*
 * A stroked circle drawable whose oval is inset by the stroke width on every side. The constructor
 * sets the ShapeDrawable's paint to an anti-aliased stroke, and CircleShape recomputes its
 * bounding rect on each resize, rejecting sizes too small to hold the inset.
 */
package ixtanix.me.view.graphic;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.ixtanix.me.R;

public class DrawableCircle extends ShapeDrawable {
    public final CircleShape shape;
    public final int strokeWidth;

    /**
     * The default stroke width and colour come from app resources.
     */
    public static DrawableCircle createDefault(Resources res) {
        return new DrawableCircle(res.getDimensionPixelSize(R.dimen.stroke_width), res.getColor(R.color.stroke_color_base));
    }


    public DrawableCircle(int strokeWidth, int strokeColor) {
        this(new CircleShape(strokeWidth), strokeColor, strokeWidth);
    }

    /**
     * The same width drives both the paint stroke and the shape's inset; shape and strokeWidth
     * stay readable so callers can query the geometry.
     */
    public DrawableCircle(CircleShape circleShape, int strokeColor, int strokeWidth) {
        super(circleShape);
        this.shape = circleShape;
        this.strokeWidth = strokeWidth;
        Paint paint = getPaint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    public static class CircleShape extends OvalShape {
        final int strokeWidth;

        public CircleShape(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        @Override
        protected void onResize(float width, float height) {
            // The inset equals the whole stroke width on each side, so a 40x40 size with stroke 4
            // gives the rect (4,4,36,36).
            float right = width - strokeWidth;
            float bottom = height - strokeWidth;
            // Fails when a side is under twice the stroke width; with stroke 4, any width or
            // height below 8 throws.
            if (right < strokeWidth || bottom < strokeWidth)
                throw new IllegalArgumentException();
            rect().set(strokeWidth, strokeWidth, right, bottom);
        }

        /**
         * Exposes the otherwise protected bounding rect.
         */
        public RectF getRect() {
            return rect();
        }
    }
}
