/*
 * A bitmap callback whose default does nothing; override onBitmapLoaded to receive the bitmap.
 */
package ixtanix.me.view.lookview;

import android.graphics.Bitmap;

public class OnBitmapLoadedListener
{
	public void onBitmapLoaded(Bitmap bitmap)
	{
	}
}
