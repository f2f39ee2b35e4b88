package ixtanix.graphic.opengl.internal;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;

/**
 * Shader, program and texture set up from the programs' onStart, and the random numbers they fill
 * their particles with. The GL methods need the context to be current (the loop's thread).
 */
public class GLHelper {

	private static final Random random = new Random();

	/**
	 * Logs, with where, every GL error raised since the last check.
	 */
	public static void checkGLErrors(String where) {
		int error;
		while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
			DebugUtil.warn(where + ": GL error 0x" + Integer.toHexString(error));
	}

	/**
	 * @return the vertex shader compiled from the GLSL text of the raw resource, 0 when it does not
	 *         compile
	 */
	public static int compileVertexShader(Context context, int rawId) {
		return compileShader(GLES20.GL_VERTEX_SHADER, readRaw(context, rawId));
	}

	/**
	 * @return the fragment shader compiled from the GLSL text of the raw resource, 0 when it does
	 *         not compile
	 */
	public static int compileFragmentShader(Context context, int rawId) {
		return compileShader(GLES20.GL_FRAGMENT_SHADER, readRaw(context, rawId));
	}

	/**
	 * Links the two shaders into a program. The shaders are flagged for deletion, so they go with
	 * the program.
	 * 
	 * @return the program, 0 when it does not link
	 */
	public static int linkProgram(int vertexShader, int fragmentShader) {
		int program = GLES20.glCreateProgram();
		if (program == 0) {
			DebugUtil.warn("glCreateProgram failed");
			return 0;
		}
		GLES20.glAttachShader(program, vertexShader);
		GLES20.glAttachShader(program, fragmentShader);
		GLES20.glLinkProgram(program);
		GLES20.glDeleteShader(vertexShader);
		GLES20.glDeleteShader(fragmentShader);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			DebugUtil.warn("program link failed: " + GLES20.glGetProgramInfoLog(program));
			GLES20.glDeleteProgram(program);
			return 0;
		}
		return program;
	}

	/**
	 * Makes a size x size texture of one round, soft edged point of the given colour: opaque to half
	 * its radius, then fading out to the edge.
	 * 
	 * @return the texture id
	 */
	public static int loadPoint(int size, int color) {
		ByteBuffer pixels = ByteBuffer.allocateDirect(size * size * 4).order(ByteOrder.nativeOrder());
		float center = (size - 1) / 2f;
		float radius = size / 2f;
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				float distance = (float) Math.hypot(x - center, y - center) / radius;
				float alpha = distance <= 0.5f ? 1f : Math.max(0f, (1f - distance) * 2f);
				pixels.put((byte) Color.red(color));
				pixels.put((byte) Color.green(color));
				pixels.put((byte) Color.blue(color));
				pixels.put((byte) Math.round(alpha * alpha * Color.alpha(color)));
			}
		}
		pixels.position(0);

		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size, size, 0, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, pixels);
		return textures[0];
	}

	/**
	 * @return a random float in [0, 1)
	 */
	public static float rnd() {
		return random.nextFloat();
	}

	/**
	 * @return a random float in [min, max)
	 */
	public static float rnd(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	/**
	 * @return a random int in [0, bound)
	 */
	public static int rndInt(int bound) {
		return random.nextInt(bound);
	}

	/**
	 * @return the logarithm of value to the given base
	 */
	public static float logBase(float base, float value) {
		return (float) (Math.log(value) / Math.log(base));
	}

	private static int compileShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		if (shader == 0) {
			DebugUtil.warn("glCreateShader failed");
			return 0;
		}
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			DebugUtil.warn("shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
			GLES20.glDeleteShader(shader);
			return 0;
		}
		return shader;
	}

	private static String readRaw(Context context, int rawId) {
		try (InputStream in = context.getResources().openRawResource(rawId)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException("cannot read shader resource " + rawId, e);
		}
	}
}
