package ixtanix.graphic.opengl;

import ixtanix.graphic.opengl.internal.DrawingLoop;
import ixtanix.graphic.opengl.internal.GLEngine;

/**
 * Contract for a program driven by a GLEngine. stopTime and releaseTime pause and resume timing;
 * BaseGLProgram forwards them to the DrawingLoop set by registerLoop, which getLoop returns or
 * null.
 */
public interface GLProgram {
	/**
	 * called when the surface is created (OpenGL context is ready)
	 * 
	 * @param engine
	 */
	void onStart(GLEngine engine);

	/**
	 * called for each drawing frame, with the frame timing
	 * 
	 * @param engine
	 * @param nanoTimes
	 */
	void drawFrame(GLEngine engine, long nanoTimes);
	
	/**
	 * 
	 * @return the desired max frame rate
	 */
	int getMaxFPS();

	/**
	 * called when the terminate signal is received
	 * @param engine 
	 */
	void onEnd(GLEngine engine);

	/**
	 * Called when the rendering surface is changed
	 * 
	 * @param engine
	 */
	void onSizeChanged(GLEngine engine);

	/**
	 * Register the drawing loop
	 * @param loop drawing loop
	 */
	void registerLoop(DrawingLoop loop);

	/**
	 * Unregister the drawing loop
	 */
	void unregisterLoop();

	/**
	 * Stop the timing
	 */
	void stopTime();

	/**
	 * Resume the timing
	 */
	void releaseTime();

	/**
	 * 
	 * @return the used drawing loop
	 */
	DrawingLoop getLoop();
}
