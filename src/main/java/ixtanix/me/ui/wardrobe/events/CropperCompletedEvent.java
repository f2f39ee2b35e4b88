/*
 * Event that carries the bitmap produced when cropping completes, held in a final field.
 */
package ixtanix.me.ui.wardrobe.events;

import android.graphics.Bitmap;

public class CropperCompletedEvent {
	public final Bitmap resultBitmap;

	public CropperCompletedEvent(Bitmap resultBitmap) {
		this.resultBitmap = resultBitmap;
	}
}
