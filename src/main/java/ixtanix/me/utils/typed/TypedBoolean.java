/*
 * Retrofit request body holding the text "true" or "false", with mime type "object" unless one is
 * given.
 */
package ixtanix.me.utils.typed;

import retrofit.mime.TypedByteArray;

public class TypedBoolean extends TypedByteArray {

	public TypedBoolean(boolean value) {
		this("object", value);
	}

	public TypedBoolean(String mime, boolean value) {
		super(mime, RawUtils.stringToByteArray(String.valueOf(value)));
	}
}
