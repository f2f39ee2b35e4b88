package ixtanix.me.utils.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Keeps the image size and draws a border along its edge, over the image. Corners are rounded
 * with cornerRadius; 0 keeps them square, and the corners outside a rounded border are
 * transparent.
 */
public class BitmapBorderTransformation implements Transformation {

    private final int cornerRadius;
    private final int borderWidth;
    private final int borderColor;

    public BitmapBorderTransformation(int cornerRadius, int borderWidth, int borderColor) {
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(result);

        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        imagePaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, imagePaint);

        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so the path is inset by half the width to keep the
            // whole border inside the image: a 4 px border on 100x100 runs along 2..98.
            float inset = borderWidth / 2f;
            canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset),
                    cornerRadius, cornerRadius, borderPaint);
        }

        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "border(" + cornerRadius + ", " + borderWidth + ", " + borderColor + ")";
    }
}
