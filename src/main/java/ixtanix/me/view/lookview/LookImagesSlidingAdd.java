/*
 * Lays out garments as a vertical strip of cells, with an optional add slot drawn as a plus icon.
 * setImagesWithAdd appends a null placeholder while fewer than eight garments are present and
 * records its index. calculateDrawingRects splits the height from setHeight into equal cells and
 * scales the plus to the last cell. onDraw paints each cell, then the plus, then any animated rect
 * on top, so setHeight must run before the rects are calculated.
 */
package ixtanix.me.view.lookview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.List;

public class LookImagesSlidingAdd extends LookViewImagesScalable {

    public static final int dividerSize = 0;
    /**
     * -1 means there is no add slot.
     */
    private int addGarmentPosition = -1;
    private int height;
    private Bitmap plus;

    public LookImagesSlidingAdd(Context context) {
        super(context);
    }

    public LookImagesSlidingAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookImagesSlidingAdd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void calculateDrawingRects(int garmentSize) {
        imageRects = new RectF[garmentSize];
        // garmentSize must be at least 1. Integer division leaves the remainder to the last cell:
        // height 500 with 3 garments gives tops 0, 166 and 332, the last ending at 500, each 166
        // wide.
        int heightForOne = height / garmentSize;

        //Start image
        int left = 0;
        int right = heightForOne;
        int top = dividerSize;
        int bottom = heightForOne + top;
        imageRects[0] = new RectF(left, top, right, bottom);
        //Centre images
        for (int i = 1; i < garmentSize; i++) {
            top = i * heightForOne + dividerSize;
            if (i == garmentSize - 1) {
                bottom = height;
            } else {
                bottom = (i + 1) * heightForOne + dividerSize;
            }
            imageRects[i] = new RectF(left, top, right, bottom);
        }
        // The icon is sized from the last rect, which exists because garmentSize is at least 1.
        plus = scaleImage(garmentSize);
    }

    @Override
    public boolean scaleToRectSize() {
        return true;
    }

    @Override
    protected boolean scaleEnabled() {
        return false;
    }

    @Override
    protected boolean scaleEnabled(RectF garment, int heightCard) {
        return false;
    }

    public Bitmap scaleImage(int garmentsSize) {
        // The icon is only ever shrunk, never enlarged: a 166-wide cell gives 83, so a 100px icon
        // becomes 83x83 while a 60px icon stays as it is.
        float size = imageRects[garmentsSize - 1].width() / 2;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.look_plus_add_garment);
        if (size < bmp.getWidth()) {
            Bitmap bitmap = Bitmap.createScaledBitmap(bmp, (int) (size), (int) (size), true);
            // The full-size original is recycled once the scaled copy exists.
            bmp.recycle();
            return bitmap;
        }
        return bmp;
    }

    public void setImagesWithAdd(List<Garment> images) {
        addGarmentPosition = -1;
        // The list passed in is modified. With seven garments a null goes in at index 7, which
        // becomes the slot; with eight or more there is no slot.
        if (images.size() < 8) {
            addGarmentPosition = images.size();
            images.add(null);
        }
        super.setImages(images);
    }

    @Override
    protected float getParentSize() {
        return height;
    }

    @Override
    public void deleteGarment(Garment deleteGarment) {
        // A full list of eight with no slot gets a null placeholder and a transparent paint before
        // the delete, so that a slot is available afterwards; the slot is then taken to be the
        // last entry.
        if (garments.size() == 8 && addGarmentPosition == -1) {
            garments.add(null);
            Paint plusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            plusPaint.setColor(Color.TRANSPARENT);
            paints.add(plusPaint);
        }
        super.deleteGarment(deleteGarment);
        addGarmentPosition = garments.size() - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paints != null && imageRects != null) {
            int garment = 0;
            // When animStatus equals 2, the cells and the plus are skipped and only the animated
            // rect is drawn.
            if (animStatus != 2) {
                for (Paint paint : paints) {
                    // The cell that is the animated rect (compared by identity) is left out here
                    // and drawn later with animPaint.
                    if (imageRects[garment] != animRect) {
                        canvas.drawRect(imageRects[garment], paint);
                    }

                    garment++;
                }
                garment = addGarmentPosition;
                if (addGarmentPosition != -1) {
                    // Centres the icon in its cell: left 0, width 166 and an 83px icon give x = 0
                    // + (166 - 83) / 2 = 41.
                    int x = (int) (imageRects[garment].left +
                            (imageRects[garment].right - imageRects[garment].left
                                    - plus.getWidth()) / 2);
                    int y = (int) (imageRects[garment].top +
                            ((imageRects[garment].bottom - imageRects[garment].top
                                    - plus.getHeight()) / 2));
                    canvas.drawBitmap(plus, x, y, null);
                }
            }
            if (animRect != null) {
                canvas.drawRect(animRect, animPaint);
            }
        }
    }

    /**
     * Returns one cell's size for size items, with zero returning 0 to avoid dividing by zero;
     * height 500 with size 3 gives 166.
     */
    public int getCalcWidth(int size) {
        if (size == 0) {
            return 0;
        }
        int height = this.height / size;
        return height + dividerSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
