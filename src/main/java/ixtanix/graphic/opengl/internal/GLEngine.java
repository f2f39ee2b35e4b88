package ixtanix.graphic.opengl.internal;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * The OpenGL ES 2.0 side of a drawing loop: the EGL display, context and window surface, made
 * current on the loop's thread, and the size of the surface that programs read in onSizeChanged.
 * Every EGL call of the engine is here; the DrawingLoop only decides when they happen.
 */
public class GLEngine {

	/**
	 * Size in pixels of the surface the engine draws on.
	 */
	public static class SurfaceConfig {
		int width;
		int height;

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	private final SurfaceConfig surfaceConfig = new SurfaceConfig();

	private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
	private EGLContext context = EGL14.EGL_NO_CONTEXT;
	private EGLSurface surface = EGL14.EGL_NO_SURFACE;

	public SurfaceConfig getSurfaceConfig() {
		return surfaceConfig;
	}

	/**
	 * Creates an RGBA 8888 ES 2.0 context and a window surface on the given SurfaceTexture (or
	 * Surface) and makes them current on the calling thread.
	 * 
	 * @return false, after logging the EGL error, when any step fails
	 */
	boolean create(Object window) {
		display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1))
			return fail("eglInitialize");

		// Alpha is needed: the views behind the TextureView show through the cleared surface.
		int[] configAttributes = {
				EGL14.EGL_RED_SIZE, 8,
				EGL14.EGL_GREEN_SIZE, 8,
				EGL14.EGL_BLUE_SIZE, 8,
				EGL14.EGL_ALPHA_SIZE, 8,
				EGL14.EGL_DEPTH_SIZE, 0,
				EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL14.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		if (!EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, count, 0) || count[0] == 0)
			return fail("eglChooseConfig");

		int[] contextAttributes = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
		context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
		if (context == null || context == EGL14.EGL_NO_CONTEXT)
			return fail("eglCreateContext");

		surface = EGL14.eglCreateWindowSurface(display, configs[0], window, new int[] { EGL14.EGL_NONE }, 0);
		if (surface == null || surface == EGL14.EGL_NO_SURFACE)
			return fail("eglCreateWindowSurface");

		if (!EGL14.eglMakeCurrent(display, surface, surface, context))
			return fail("eglMakeCurrent");
		DebugUtil.log("EGL ready, version " + version[0] + "." + version[1]);
		return true;
	}

	/**
	 * Keeps the new size for the programs and sets the viewport to the whole surface.
	 */
	void setSize(int width, int height) {
		surfaceConfig.width = width;
		surfaceConfig.height = height;
		GLES20.glViewport(0, 0, width, height);
	}

	/**
	 * Shows the frame just drawn.
	 */
	void swap() {
		if (!EGL14.eglSwapBuffers(display, surface))
			DebugUtil.warn("eglSwapBuffers failed, EGL error 0x" + Integer.toHexString(EGL14.eglGetError()));
	}

	/**
	 * Releases what create made, whichever part of it was made.
	 */
	void release() {
		if (display != EGL14.EGL_NO_DISPLAY) {
			EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
			if (surface != null && surface != EGL14.EGL_NO_SURFACE)
				EGL14.eglDestroySurface(display, surface);
			if (context != null && context != EGL14.EGL_NO_CONTEXT)
				EGL14.eglDestroyContext(display, context);
			EGL14.eglReleaseThread();
			EGL14.eglTerminate(display);
		}
		surface = EGL14.EGL_NO_SURFACE;
		context = EGL14.EGL_NO_CONTEXT;
		display = EGL14.EGL_NO_DISPLAY;
	}

	private boolean fail(String step) {
		DebugUtil.warn(step + " failed, EGL error 0x" + Integer.toHexString(EGL14.eglGetError()));
		return false;
	}
}
