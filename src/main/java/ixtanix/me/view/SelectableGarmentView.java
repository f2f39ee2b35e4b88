/*
 * GarmentView that draws a check bitmap at its top-left corner, over the normal garment drawing,
 * whenever the view's selected state is set.
 */
package ixtanix.me.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.NonNull;

import com.ixtanix.me.R;

import ixtanix.me.api.resources.PicassoHelper;

public class SelectableGarmentView extends GarmentView {
    /**
     * Decoded once per view and reused on every draw.
     */
    final Bitmap check;

    public SelectableGarmentView(Context context, int size, PicassoHelper picassoHelper) {
        super(context, size, picassoHelper);
        check = BitmapFactory.decodeResource(getResources(), R.drawable.item_select);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // Drawn after super.onDraw so the mark sits above the image and any disabled overlay.
            canvas.drawBitmap(check, 0, 0, null);
        }
    }
}
