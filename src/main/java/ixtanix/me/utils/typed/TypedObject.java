/*
 * Retrofit request body built either from an object serialized with the given Gson or from a ready
 * string, with mime type "object" unless one is given.
 */
package ixtanix.me.utils.typed;

import com.google.gson.Gson;

import retrofit.mime.TypedByteArray;

public class TypedObject extends TypedByteArray {

	public TypedObject(Object object, Gson gson) {
		this("object", object, gson);
	}

	public TypedObject(String mimeType, Object object, Gson gson) {
		super(mimeType, RawUtils.objectToByteArray(object, gson));
	}

	public TypedObject(String mimeType, String object) {
		super(mimeType, RawUtils.stringToByteArray(object));
	}
}
