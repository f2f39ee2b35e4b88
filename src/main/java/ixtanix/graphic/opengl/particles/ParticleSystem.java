package ixtanix.graphic.opengl.particles;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ixtanix.graphic.opengl.BaseGLProgram;
import ixtanix.graphic.opengl.R;
import ixtanix.graphic.opengl.internal.GLEngine;
import ixtanix.graphic.opengl.internal.GLHelper;

/**
 * A ring of particles around the centre of the surface: it shrinks from initialStartOffset to
 * initialEndOffset over the first state, with the same ease in and out as a view animation, while
 * the particles turn around it and fade in; over the second state they keep turning on the small
 * ring and fade out at its end. Positions are worked out on the CPU in step from the frame time and
 * uploaded each frame.
 */
public class ParticleSystem extends BaseGLProgram {
	final public static int FPS = 30;

	/**
	 * seconds a particle takes to fade in, and all of them to fade out
	 */
	final static float FADE_TIME = 0.4f;
	/**
	 * size in pixels of the point texture
	 */
	final static int TEXTURE_SIZE = 32;

	/**
	 * Floats per particle in particles: 0 start angle (radians), 1 angular speed (radians per
	 * second), 2 spread off the ring (part of its radius), 3 wobble phase, 4 time it appears
	 * (seconds), 5 size (part of pointSize).
	 */
	final static int PARTICLE_SIZE = 6;
	/**
	 * Floats per particle in vertices: 0-1 position, 2-5 RGBA, 6 size. STRIDE is 7 * 4 = 28 bytes.
	 */
	final static int VERTEX_SIZE = 7;
	final static int STRIDE = VERTEX_SIZE * 4;

	private final Context context;
	private final ParticleSystemConfig config;
	final int particlesCount;
	/**
	 * pixels of a particle of size 1
	 */
	final float pointSize;
	final float[] particles;
	/**
	 * base RGBA of each particle
	 */
	final float[] colors;
	/**
	 * what the last step worked out, as drawn
	 */
	final float[] vertices;
	private FloatBuffer vertexBuffer;
	/**
	 * from ring units to clip space, so the ring stays round on any surface
	 */
	private float scaleX = 1;
	private float scaleY = 1;

	// Program variables
	int iProgId;
	int iTexId;

	int pu_texture;
	int pu_scale;
	int pu_pointSize;

	int pa_position;
	int pa_color;
	int pa_size;

	public ParticleSystem(Context context, ParticleSystemConfig config) {
		this.context = context;
		this.config = config;
		particlesCount = config.particlesCount;
		pointSize = config.particleSize * context.getResources().getDisplayMetrics().density;
		particles = new float[particlesCount * PARTICLE_SIZE];
		colors = new float[particlesCount * 4];
		vertices = new float[particlesCount * VERTEX_SIZE];

		float appearTime = config.firstStateDuration / 2f;
		for (int i = 0; i < particlesCount; i++) {
			int index = i * PARTICLE_SIZE;
			particles[index] = GLHelper.rnd(0f, (float) (Math.PI * 2));
			particles[index + 1] = GLHelper.rnd(0.4f, 1.2f);
			particles[index + 2] = GLHelper.rnd(-0.05f, 0.05f);
			particles[index + 3] = GLHelper.rnd(0f, (float) (Math.PI * 2));
			particles[index + 4] = GLHelper.rnd(0f, appearTime);
			particles[index + 5] = GLHelper.rnd(0.4f, 1.0f);
			DressMeParticleSystem.initColors(GLHelper.rnd(), GLHelper.rnd(), i * 4, colors);
		}
	}

	@Override
	public void onStart(GLEngine engine) {
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();

		GLES20.glClearColor(0, 0, 0, 0);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

		GLHelper.checkGLErrors("onStart, prepare");
		int vsProgId = GLHelper.compileVertexShader(context, R.raw.particle_vertex);
		int fsProgId = GLHelper.compileFragmentShader(context, R.raw.particle_fragment);
		iProgId = GLHelper.linkProgram(vsProgId, fsProgId);
		GLHelper.checkGLErrors("onStart, load shader");

		iTexId = GLHelper.loadPoint(TEXTURE_SIZE, Color.WHITE);
		GLHelper.checkGLErrors("onStart, load texture, " + iTexId);

		pu_texture = GLES20.glGetUniformLocation(iProgId, "u_texture");
		pu_scale = GLES20.glGetUniformLocation(iProgId, "u_scale");
		pu_pointSize = GLES20.glGetUniformLocation(iProgId, "u_pointSize");

		pa_position = GLES20.glGetAttribLocation(iProgId, "a_position");
		pa_color = GLES20.glGetAttribLocation(iProgId, "a_color");
		pa_size = GLES20.glGetAttribLocation(iProgId, "a_size");
		GLHelper.checkGLErrors("onStart, complete");
	}

	@Override
	public void drawFrame(GLEngine engine, long nanoTimes) {
		step(nanoTimes);

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glUseProgram(iProgId);
		GLES20.glUniform2f(pu_scale, scaleX, scaleY);
		GLES20.glUniform1f(pu_pointSize, pointSize);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, iTexId);
		GLES20.glUniform1i(pu_texture, 0);

		vertexBuffer.position(0);
		vertexBuffer.put(vertices);

		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(pa_position, 2, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
		GLES20.glEnableVertexAttribArray(pa_position);

		vertexBuffer.position(2);
		GLES20.glVertexAttribPointer(pa_color, 4, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
		GLES20.glEnableVertexAttribArray(pa_color);

		vertexBuffer.position(6);
		GLES20.glVertexAttribPointer(pa_size, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
		GLES20.glEnableVertexAttribArray(pa_size);

		GLES20.glDrawArrays(GLES20.GL_POINTS, 0, particlesCount);
	}

	/**
	 * Works out every particle's position, colour and size at nanoTimes after the start into
	 * vertices.
	 */
	void step(long nanoTimes) {
		float time = nanoTimes / 1e9f;
		float first = config.firstStateDuration;
		float shrink = first > 0 ? Math.min(time / first, 1f) : 1f;
		// the accelerate-decelerate curve of a view animation, which the photo shrinks with
		shrink = (float) (0.5 - Math.cos(shrink * Math.PI) / 2);
		float ring = config.initialStartOffset + (config.initialEndOffset - config.initialStartOffset) * shrink;
		float fadeOut = clamp((first + config.secondStateDuration - time) / FADE_TIME);

		for (int i = 0; i < particlesCount; i++) {
			int p = i * PARTICLE_SIZE;
			int v = i * VERTEX_SIZE;
			int c = i * 4;
			float angle = particles[p] + particles[p + 1] * time;
			float radius = ring * (1 + particles[p + 2] * (1 + 0.5f * (float) Math.sin(particles[p + 3] + 3 * time)));
			float fadeIn = clamp((time - particles[p + 4]) / FADE_TIME);

			vertices[v] = radius * (float) Math.cos(angle);
			vertices[v + 1] = radius * (float) Math.sin(angle);
			vertices[v + 2] = colors[c];
			vertices[v + 3] = colors[c + 1];
			vertices[v + 4] = colors[c + 2];
			vertices[v + 5] = colors[c + 3] * fadeIn * fadeOut;
			vertices[v + 6] = particles[p + 5];
		}
	}

	@Override
	public void onEnd(GLEngine engine) {
		// Zero ids mean nothing was made.
		if (iProgId != 0)
			GLES20.glDeleteProgram(iProgId);
		if (iTexId != 0)
			GLES20.glDeleteTextures(1, new int[] { iTexId }, 0);
	}

	@Override
	public void onSizeChanged(GLEngine engine) {
		float width = engine.getSurfaceConfig().getWidth();
		float height = engine.getSurfaceConfig().getHeight();
		float side = Math.min(width, height);
		scaleX = side / width;
		scaleY = side / height;
	}

	@Override
	public int getMaxFPS() {
		return FPS;
	}

	private static float clamp(float value) {
		return Math.max(0f, Math.min(1f, value));
	}
}
