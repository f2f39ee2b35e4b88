/*
 * A BitmapShader that keeps the bitmap it was built from, so callers can read it back through
 * getBitmap.
 */
package ixtanix.me.view.lookview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;

public class BitmapShaderWithBitmap extends BitmapShader {
    final Bitmap bitmap;

    public BitmapShaderWithBitmap(Bitmap bitmap, Shader.TileMode tileX, Shader.TileMode tileY) {
        super(bitmap, tileX, tileY);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
