/*
 * Captures a view's screen position and a bitmap of its drawing cache when constructed; the bitmap
 * is copied before the cache is disabled, so it stays usable afterwards.
 */
package com.ixtanix.me.presenters;

import android.graphics.Bitmap;
import android.view.View;

public class TransitionContainer {

    public final int absX, absY;
    private final Bitmap bitmap;

    public TransitionContainer(View view) {
        final int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        this.absX = xy[0];
        this.absY = xy[1];
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
