/*
 * Contract that pairs a takeScreenShot action with a getBitmap accessor that returns a Bitmap.
 */
package ixtanix.me.ui.menu.interfaces;

import android.graphics.Bitmap;

public interface ScreenShotable {
    Bitmap getBitmap();

    void takeScreenShot();
}
