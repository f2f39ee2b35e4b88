/*
 * Fixed-size square image view for one garment. applyData resets the previous image state, marks
 * the view as loading and asks PicassoHelper to load a thumbnail or full image into it. While
 * loading, onDraw paints from the colors array instead of the image. A non-null drawable arriving
 * through setImageDrawable ends loading and hands drawing back to ImageView. A translucent overlay
 * is drawn on top whenever the view is disabled.
 */
package ixtanix.me.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.utils.UiUtils;

public class GarmentView extends ImageView {
    boolean loading;
    boolean disabled;


    Bitmap placeHolder;
    final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bitmapPaint;
    Paint disabledPaint;
    private final RectF rectF = new RectF();
    private final RectF rectArc = new RectF();
    private final int size;
    private float angle;
    int[] colors;
    private Garment garment;
    Drawable currentDrawable;

    private final PicassoHelper picassoHelper;

    public GarmentView(Context context, int size, PicassoHelper picassoHelper) {
        super(context);
        this.size = size;
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.rectF.set(0, 0, size, size);
        // Grows the arc oval past the square so the slices cover its corners, e.g. size 100 gives
        // v of about 41.4 and an oval from -41.4 to 141.4.
        float v = (float) (Math.sqrt(2) * size) - size;
        this.rectArc.set(-v, -v, size + v, size + v);
        this.picassoHelper = picassoHelper;
    }

    public void applyData(Garment garment, boolean thumbnail) {
        this.garment = garment;
        // Clears state left by a previous garment so onDraw takes the loading path instead of
        // showing the old image.
        this.currentDrawable = null;
        this.placeHolder = null;
        this.bitmapPaint = null;
        this.loading = true;
        initColors();
        setImageDrawable(null);
        // Both helper calls get the same size and this view as the load target.
        if (thumbnail) {
            picassoHelper.showGarmentThumbnailInWardrobe(garment, size, this);
        } else {
            picassoHelper.showGarmentInWardrobe(garment, size, this);
        }
        invalidate();
    }

    /**
     * No redraw is requested here, so the overlay appears or disappears at the next draw.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        if (disabled) {
            disabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            disabledPaint.setColor(getResources().getColor(R.color.transparent_dark));
        } else {
            disabledPaint = null;
        }
    }

    public Garment getGarment() {
        return garment;
    }


    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // loading simply tracks whether a drawable is present; a real drawable also drops the
        // placeholder bitmap and paint, which only the loading path uses.
        this.loading = drawable == null;
        if (!loading) {
            this.placeHolder = null;
            this.bitmapPaint = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always the constructor's size, whatever the parent's measure specs ask for.
        setMeasuredDimension(size, size);
    }


    private void initColors() {

        colors = new int[0];
        if (colors.length == 0) {
            angle = 0;
        } else {
            angle = 360 / colors.length;
        }
    }


    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (loading) {
            if (colors.length == 1) {
                arcPaint.setColor(colors[0]);
                canvas.drawRect(rectF, arcPaint);
            } else if (colors.length > 1) {
                float currentAngleDelta = UiUtils.getAngleOffset(colors.length);
                for (int color : colors) {
                    arcPaint.setColor(color);
                    currentAngleDelta = currentAngleDelta + angle;
                    canvas.drawArc(rectArc, currentAngleDelta, angle, true, arcPaint);
                }
                // The placeholder is drawn over the slices only in the several-colour case.
                if (placeHolder != null) {
                    canvas.drawBitmap(placeHolder, 0, 0, bitmapPaint);
                }
            }
        } else {
            super.onDraw(canvas);
        }
        // disabledPaint is non-null whenever disabled is true, because setDisabled sets both
        // together.
        if (disabled)
            canvas.drawRect(rectF, disabledPaint);
    }

}
