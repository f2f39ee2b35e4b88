/*
 * Logging helpers that write to the Android log under the tag "GL" and do nothing when DEBUG is
 * false.
 */
package ixtanix.graphic.opengl.internal;

import android.util.Log;

public class DebugUtil {
	
	public static final boolean DEBUG = true;
	
	public static void verbose(String message) {
		if (DEBUG)
			Log.v("GL", message);
	}

	/**
	 * The string is formatted only when DEBUG is set.
	 */
	public static void verbose(String format, Object... args) {
		if (DEBUG)
			Log.v("GL", String.format(format, args));
	}
	
	public static void log(String message) {
		if (DEBUG)
			Log.d("GL", message);
	}
	public static void warn(String message) {
		if (DEBUG)
			Log.w("GL", message);
	}
}
