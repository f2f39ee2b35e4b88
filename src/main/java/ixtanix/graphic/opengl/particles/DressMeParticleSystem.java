/*
 * Renders a ring of point-sprite particles with OpenGL ES 2.0. The constructor picks point size
 * and particle count from the screen width. onStart builds the shader program and texture and
 * fills one float record per particle. onSizeChanged sets the projection, and drawFrame binds each
 * record field to a shader attribute and draws the particles as points. onStart must run before
 * drawFrame, and onSizeChanged before drawing. The records are never rewritten after onStart, so
 * change from frame to frame comes only from uniforms such as elapsedTime.
 */
package ixtanix.graphic.opengl.particles;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import ixtanix.graphic.opengl.BaseGLProgram;
import ixtanix.graphic.opengl.R;
import ixtanix.graphic.opengl.internal.GLEngine;
import ixtanix.graphic.opengl.internal.GLHelper;

public class DressMeParticleSystem extends BaseGLProgram {
	final public static int FPS = 30;
	
	private final Context context;
	/**
	 * number of particles to show, depending on screen size
	 */
	final int particlesCount;
	/**
	 * size of the particle
	 */
	public int pointSize;
	/**
	 * distance of ring where to put particles
	 */
	final float ringSize = 0.7f;
	/**
	 * particle radius at which a particle's life ends
	 */
	final float minParticleRadius = 0.2f;
	
	final int actualPointSize;

	/**
	 * Each particle record holds 12 floats: 0-3 color, 4 seed, 5 life, 6 decay, 7 velocity, 8
	 * angle, 9 radius, 10 base size, 11 time offset; STRIDE is its byte length, 12 × 4 = 48.
	 */
	final static int PARTICLE_SIZE = 12;
	final static int STRIDE = PARTICLE_SIZE * 4;
	
	final float[] fVertices;
	private FloatBuffer vertexBuffer;
	
	private final float[] mvpMatrix = new float[16];
	private final float[] projectionMatrix = new float[16];
	private final float[] viewMatrix = new float[16];
	
	// Program variables
	int iProgId;
	int iTexture;
	int iTexId;

	int pu_mvpMatrix;
	int pu_texCoordinate;
	int pu_scale;
	int pu_ring;
	int pu_elapsedTime;

	int pa_color;
	int pa_timeOffset;
	int pa_seed;
	int pa_life;
	int pa_dRadius;
	int pa_velocity;
	int pa_angle;
	int pa_ring;
	int pa_radius;

	public DressMeParticleSystem(final Context context, final int actualPointSize) {
		this.context = context;
		int winWidthPixels = context.getResources().getDisplayMetrics().widthPixels;
		// A width under 768 px gives size 16 and 400 particles, under 1000 gives 32 and 500, and
		// otherwise 32 and 600; e.g. a 720 px display takes the first branch.
		if (winWidthPixels < 768) {
			pointSize = 16;
			particlesCount = 400;
		} else if (winWidthPixels < 1000) {
			pointSize = 32;
			particlesCount = 500;
		} else {
			pointSize = 32;
			particlesCount = 600;
		}

		this.actualPointSize = actualPointSize;
		
		// One record per particle, e.g. 400 × 12 = 4800 floats.
		fVertices = new float[particlesCount * PARTICLE_SIZE];
	}

	
	@Override
	public void onStart(GLEngine engine) {
		// GL reads client vertex data from a direct buffer in native byte order, at 4 bytes per
		// float, e.g. 4800 floats take 19200 bytes.
		vertexBuffer = ByteBuffer.allocateDirect(fVertices.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();

		GLES20.glClearColor(0, 0, 0, 0);
		
		// No depth test and additive blending (the source is scaled by its alpha, the destination
		// is kept whole), so overlapping particles brighten instead of hiding each other.
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

		int vsProgId;
		int fsProgId;
		GLHelper.checkGLErrors("onStart, prepare");
		vsProgId = GLHelper.compileVertexShader(context, R.raw.dress_me_vertex);
		fsProgId = GLHelper.compileFragmentShader(context, R.raw.particle_fragment);
		iProgId = GLHelper.linkProgram(vsProgId, fsProgId);
		GLHelper.checkGLErrors("onStart, load shader");

		iTexId = GLHelper.loadPoint(pointSize, Color.WHITE);
		GLHelper.checkGLErrors("onStart, load texture, " + iTexId);

		// handlers
		iTexture = GLES20.glGetUniformLocation(iProgId, "u_texture");
		// Locations are looked up by the names the shaders declare; a name that the linked program
		// lacks yields -1.
		pu_mvpMatrix = GLES20.glGetUniformLocation(iProgId, "u_mvpMatrix");
		pu_texCoordinate = GLES20.glGetUniformLocation(iProgId,	"u_texCoordinate");
		pu_scale = GLES20.glGetUniformLocation(iProgId, "u_scale");
		pu_ring = GLES20.glGetUniformLocation(iProgId, "u_ring");
		pu_elapsedTime = GLES20.glGetUniformLocation(iProgId, "u_elapsedTime");
		
		pa_color = GLES20.glGetAttribLocation(iProgId, "a_color");
		pa_timeOffset = GLES20.glGetAttribLocation(iProgId, "a_timeOffset");
		pa_seed = GLES20.glGetAttribLocation(iProgId, "a_seed");
		pa_life = GLES20.glGetAttribLocation(iProgId, "a_life");
		pa_dRadius = GLES20.glGetAttribLocation(iProgId, "a_dRadius");
		pa_velocity = GLES20.glGetAttribLocation(iProgId, "a_velocity");
		pa_angle = GLES20.glGetAttribLocation(iProgId, "a_angle");
		pa_ring = GLES20.glGetAttribLocation(iProgId, "a_ring");
		pa_radius = GLES20.glGetAttribLocation(iProgId, "a_radius");

		for (int i = 0; i < particlesCount; i++) {
			int index = i * PARTICLE_SIZE;
			// color
			float color_base_float = GLHelper.rnd();
			float color_weight_float = GLHelper.rnd();
			initColors(color_base_float, color_weight_float, index, fVertices);
			
			// seed
			fVertices[index + 4] = GLHelper.rnd(); // seed
			
			float particle_basesize = GLHelper.rnd(0.4f, 1.0f);
			float particle_decay = GLHelper.rnd(0.9935f, 0.9945f);
			float particle_life = GLHelper.logBase(particle_decay, minParticleRadius / particle_basesize);
			// Life is truncated to a whole number before it is stored, e.g. 115.2 becomes 115.
			fVertices[index + 5] = (int) particle_life; // max life
			fVertices[index + 6] = particle_decay; // decay
			
			// velocity
			float particle_velocity = GLHelper.rnd(1.0f, 9.0f);
			// Dividing by 540 scales the speed down, e.g. 5.4 becomes 0.01.
			fVertices[index + 7] = particle_velocity / 540.0f; // velocity
			
			// angle
			fVertices[index + 8] = GLHelper.rnd(1.0f, 3600.0f); // angle
			
			// inner ring radius
			float particle_radius = GLHelper.rnd(0.15f, 0.80499995f);
			fVertices[index + 9] = particle_radius; // radius
			
			// base size
			fVertices[index + 10] = particle_basesize;
			
			// time offset
			fVertices[index + 11] = GLHelper.rndInt(particlesCount);
		}
		vertexBuffer.put(fVertices).position(0);

		GLHelper.checkGLErrors("onStart, complete");
	}

	@Override
	public void drawFrame(GLEngine engine, long nanoTimes) {
		// The counter advances once per frame unless time is paused, so it counts frames, not
		// nanoseconds; nanoTimes is not read.
		if (!isTimePaused()) {
			elapsedTime++;
		}
		
		// On the frame where the counter reaches 2, time is paused and nothing is drawn. The
		// counter then stays at 2, so drawing resumes only after releaseTime or resetTime lets it
		// move.
		if (elapsedTime == 2)
			stopTime();
		else {

			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			

			GLES20.glUseProgram(iProgId);

			Arrays.fill(viewMatrix, 0.0f);
			// The eye sits at z = -3 looking at the origin with y up; with the near plane at 3 and
			// the far plane at 7, the visible depth runs from the origin to 4 units past it.
			Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, -3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
			// The model matrix is identity, so the MVP is projection × view.
			Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

			// mvpMatrix is an abbreviation for "Model View Projection Matrix"
			
			// pass in the calculated transformation matrix
			GLES20.glUniformMatrix4fv(pu_mvpMatrix, 1, false, mvpMatrix, 0);
			
			GLES20.glUniform1f(pu_elapsedTime, elapsedTime);
			// The shader scale comes from the size passed to the constructor, while the texture
			// was built from pointSize.
			GLES20.glUniform1f(pu_scale, actualPointSize);
			GLES20.glUniform1f(pu_ring, ringSize); // ring radius
			GLES20.glUniform1f(pu_texCoordinate, 0.7f); // texture coordinate for ring
			
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, iTexId);
			GLES20.glUniform1i(iTexture, 0);

			// Each attribute pointer reads from the buffer's current float position, so position k
			// makes that attribute start at record offset k and step 48 bytes per particle; it is
			// reset to 0 because the last frame left it at 11.
			vertexBuffer.position(0);
			GLES20.glVertexAttribPointer(pa_color, 4, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_color);

			vertexBuffer.position(4);
			GLES20.glVertexAttribPointer(pa_seed, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_seed);

			vertexBuffer.position(5);
			GLES20.glVertexAttribPointer(pa_life, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_life);

			vertexBuffer.position(6);
			GLES20.glVertexAttribPointer(pa_dRadius, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_dRadius);

			vertexBuffer.position(7);
			GLES20.glVertexAttribPointer(pa_velocity, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_velocity);

			vertexBuffer.position(8);
			GLES20.glVertexAttribPointer(pa_angle, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_angle);

			vertexBuffer.position(9);
			GLES20.glVertexAttribPointer(pa_ring, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_ring);

			vertexBuffer.position(10);
			GLES20.glVertexAttribPointer(pa_radius, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_radius);

			vertexBuffer.position(11);
			GLES20.glVertexAttribPointer(pa_timeOffset, 1, GLES20.GL_FLOAT, false, STRIDE, vertexBuffer);
			GLES20.glEnableVertexAttribArray(pa_timeOffset);

			GLES20.glDrawArrays(GLES20.GL_POINTS, 0, particlesCount);
		}
	}


	@Override
	public void onEnd(GLEngine engine) {
		// 0 is not a valid program name, so nothing is deleted when no program was linked.
		if (iProgId != 0)
			GLES20.glDeleteProgram(iProgId);
	}

	@Override
	public void onSizeChanged(GLEngine engine) {
		// Adjust the projection to the new surface aspect ratio
		float widthPixels = engine.getSurfaceConfig().getWidth();
		float heightPixels = engine.getSurfaceConfig().getHeight();
		// Width over height, e.g. 1080 × 1920 gives 0.5625, so x spans ±0.5625 at the near plane
		// while y spans ±1.
		float ratio = widthPixels / heightPixels;
		// this projection matrix is applied to object coordinates
		// in the drawFrame() method
		Matrix.frustumM(projectionMatrix, 0, -ratio, ratio, -1f, 1f, 3.0f, 7.0f);
	}

	@Override
	public int getMaxFPS() {
		return FPS;
	}
	
	public static void initColors(float base, float weight, int idx, float[] fVertices) {
		int color;
		
		// The bands of base pick one of four colors: below 0.60, below 0.74, below 0.88, and the
		// rest; e.g. 0.7 picks the second.
		if (base < 0.60f) {
			color = 0xFF3FC09E;
		} else if (base < 0.74f) {
			color = 0xFF7BE86D;
		} else if (base < 0.88) {
			color = 0xFF4A93B4;
		} else {
			color = 0xFF05F0AD;
		}
		
		// Each channel is divided by 256, so 128 becomes 0.5 and 255 becomes about 0.996.
		float colorFloatRed = ((float) Color.red(color)) / 256;
		float colorFloatGreen = ((float) Color.green(color)) / 256;
		float colorFloatBlue = ((float) Color.blue(color)) / 256;
		
		fVertices[idx + 0] = colorFloatRed;
		fVertices[idx + 1] = colorFloatGreen;
		fVertices[idx + 2] = colorFloatBlue;

		// A weight above 0.5 gives full alpha, and any other weight, including exactly 0.5, gives
		// 0.4, which also dims the particle under additive blending.
		fVertices[idx + 3] = (weight > 0.5) ? 1.0f : 0.4f;
	}
	
}
