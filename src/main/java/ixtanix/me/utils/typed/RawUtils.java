package ixtanix.me.utils.typed;

import com.google.gson.Gson;

import java.nio.charset.Charset;

/**
 * Request bodies as bytes: text in UTF-8, objects as their Gson JSON.
 */
public final class RawUtils {
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private RawUtils() {
	}

	public static byte[] stringToByteArray(String value) {
		return value.getBytes(UTF_8);
	}

	public static byte[] objectToByteArray(Object object, Gson gson) {
		return stringToByteArray(gson.toJson(object));
	}
}
