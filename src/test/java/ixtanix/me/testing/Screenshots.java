/*
 * Runs pending main-looper work, draws the activity's whole decor view into an ARGB bitmap, and
 * writes it as a PNG named after the caller's label.
 */
package ixtanix.me.testing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Saves what an activity shows as a PNG under the build folder's screens/ (native graphics draw it for real).
 */
public final class Screenshots {
	private Screenshots() {
	}

	public static File save(Activity activity, String name) throws IOException {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// The image takes the decor view's laid-out size, so the window must already be laid out:
		// Bitmap.createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The screens.dir system property picks the folder, otherwise target/screens under the
		// working directory; saving the same name again overwrites the earlier file.
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
