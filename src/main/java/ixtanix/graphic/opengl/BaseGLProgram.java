/*
 * Holds the drawing loop and a pause flag for GL programs; the synchronized pause and resume calls
 * are forwarded to the registered loop when one is set, and subclasses advance elapsedTime
 * themselves.
 */
package ixtanix.graphic.opengl;

import ixtanix.graphic.opengl.internal.DrawingLoop;

public abstract class BaseGLProgram implements GLProgram {

	private DrawingLoop loop;
	private volatile boolean timePaused = false;

	protected int elapsedTime;

	@Override
	synchronized public void registerLoop(DrawingLoop loop) {
		this.loop = loop;
	}

	@Override
	synchronized public void unregisterLoop() {
		loop = null;
	}

	@Override
	synchronized public void stopTime() {
		timePaused = true;
		if (loop != null)
			loop.onPause();
	}

	@Override
	synchronized public void releaseTime() {
		timePaused = false;
		if (loop != null)
			loop.onResume();
	}

	@Override
	public DrawingLoop getLoop() {
		return loop;
	}

	public final boolean isTimePaused() {
		return timePaused;
	}

	/**
	 * Clears the pause flag without notifying the loop, unlike releaseTime.
	 */
	public void resetTime() {
		timePaused = false;
		elapsedTime = 0;
	}
}
