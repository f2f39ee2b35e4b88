package ixtanix.graphic.opengl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import ixtanix.graphic.opengl.internal.DrawingLoop;

/**
 * A see-through TextureView that runs a GLProgram: once its surface texture is there it starts a
 * DrawingLoop, which owns the EGL context on its own thread, and it ends the loop when the surface
 * texture goes (the view leaves the window). onPause and onResume stop and restart the frames.
 */
public class GLTextureView extends TextureView {

	private GLProgram program;
	private DrawingLoop loop;
	private boolean paused;

	public GLTextureView(Context context) {
		super(context);
		setOpaque(false);
		setSurfaceTextureListener(new SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
				if (program == null)
					return;
				loop = new DrawingLoop(program);
				if (paused)
					loop.onPause();
				loop.start(surface, width, height);
			}

			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
				if (loop != null)
					loop.onSizeChanged(width, height);
			}

			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
				// The loop lets the EGL surface go before the texture is released.
				if (loop != null) {
					loop.finish();
					loop = null;
				}
				return true;
			}

			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			}
		});
	}

	/**
	 * The program to run; set before the view gets its surface texture.
	 */
	public void setGLProgram(GLProgram program) {
		this.program = program;
	}

	public void onPause() {
		paused = true;
		if (loop != null)
			loop.onPause();
	}

	public void onResume() {
		paused = false;
		if (loop != null)
			loop.onResume();
	}
}
