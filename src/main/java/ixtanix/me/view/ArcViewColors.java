/*
 * Draws a square custom view as a circle split into equal pie slices, one per colour, with a white
 * ring drawn just inside the edge. Colours arrive as hex strings or int values through setColors,
 * which recomputes the slice angle and requests a redraw. onMeasure fixes the square box used by
 * drawArc, and layout fixes the centre and radius used by drawCircle. Nothing is drawn until a
 * non-empty colour array is set.
 */
package ixtanix.me.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixtanix.me.R;

import java.util.List;

import ixtanix.me.utils.UiUtils;

public class ArcViewColors extends View {
    final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ring width in pixels from a dimension resource, also used to pull the ring in from the edge.
     */
    final int strokeWidth;
    /**
     * Square bounding box set in onMeasure that every slice is drawn into.
     */
    private final RectF rectF;

    int[] colors;
    private float angle;
    private int radius;
    private int centerX;
    private int centerY;


    public ArcViewColors(Context context) {
        super(context);
        arcPaint.setStyle(Paint.Style.FILL);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(this.getResources().getColor(android.R.color.white));
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
        stroke.setStrokeWidth(strokeWidth);
        rectF = new RectF();
    }

    public ArcViewColors(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.FILL);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(this.getResources().getColor(android.R.color.white));
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
        stroke.setStrokeWidth(strokeWidth);
        rectF = new RectF();
    }

    public ArcViewColors(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.FILL);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(this.getResources().getColor(android.R.color.white));
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
        stroke.setStrokeWidth(strokeWidth);
        rectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller spec size wins and the measure modes are ignored, e.g. width 400 and height
        // 300 give a 300x300 view with rectF spanning 0..300.
        final int size = Math.min(width, height);
        setMeasuredDimension(size, size);
        rectF.set(0, 0, size, size);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // The centre is relative to the view's own origin; half the width serves as radius because
        // the view was measured square.
        centerX = (r - l) / 2;
        centerY = (b - t) / 2;
        radius = centerX;
    }


    public void setColors(List<String> coloursToDraw) {
        this.colors = getColorsValues(coloursToDraw);
        updateAngle();
        invalidate();
    }

    public void setColors(int[] colours) {
        this.colors = colours;
        updateAngle();
        invalidate();
    }



    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised string, so one bad entry
     * fails the whole conversion.
     */
    public static int[] getColorsValues(List<String> coloursToDraw) {
        int[] result = new int[coloursToDraw.size()];
        for (int i = 0; i < coloursToDraw.size(); i++) {
            String hex = coloursToDraw.get(i);
            int colorValue = Color.parseColor(hex);
            result[i] = colorValue;
        }
        return result;
    }

    /**
     * This is float division, so with 7 colours the slices still add up to 360 degrees.
     */
    void updateAngle() {
        // An empty array gives angle 0, and onDraw skips drawing in that case anyway.
        if (colors.length == 0) {
            angle = 0;
        } else {
            angle = 360f / colors.length;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (colors != null && colors.length != 0) {
            // A single colour is drawn as a full filled circle rather than one 360 degree arc.
            if (colors.length == 1) {
                arcPaint.setColor(colors[0]);
                canvas.drawCircle(centerX, centerY, radius, arcPaint);
            } else {
                // The start begins at the UiUtils offset for this colour count and is advanced
                // before each arc, e.g. with 4 colours each slice spans 90 degrees, starting at
                // offset+90, +180, +270 and +360.
                float currentAngleDelta = UiUtils.getAngleOffset(colors.length);
                for (int color : colors) {
                    arcPaint.setColor(color);
                    currentAngleDelta = currentAngleDelta + angle;
                    canvas.drawArc(rectF, currentAngleDelta, angle, true, arcPaint);
                }
            }
            // The ring is drawn after the slices so it sits on top; its stroke is centred
            // strokeWidth inside the outer edge.
            canvas.drawCircle(centerX, centerY, radius - strokeWidth, stroke);
        }
    }
}
