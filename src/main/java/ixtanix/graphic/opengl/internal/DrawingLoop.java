package ixtanix.graphic.opengl.internal;

import ixtanix.graphic.opengl.GLProgram;

/**
 * Runs a GLProgram on its own thread: makes the GL context there, starts the program, then draws
 * frames no faster than the program's getMaxFPS until finish. onPause stops the frames and the
 * program's clock, onResume lets them go on; BaseGLProgram.stopTime and releaseTime call them, and
 * so does the view. The nanoTimes given to drawFrame count only the time the loop was not paused.
 * <p>
 * The thread only sequences begin, frame, waitTime and end, which make no EGL call themselves, so
 * the timing can be driven without a GPU by calling them with chosen times.
 */
public class DrawingLoop implements Runnable {

	private final GLProgram program;
	private final GLEngine engine = new GLEngine();
	private Object window;
	private Thread thread;

	// guarded by this
	private boolean paused;
	private boolean resumed;
	private boolean exiting;
	private boolean sizeChanged;
	private int width;
	private int height;

	// used by the drawing thread only
	/**
	 * System.nanoTime of the last frame; -1 before the first frame and after a pause.
	 */
	long lastFrameTime = -1;
	/**
	 * time the program's clock has run, the nanoTimes of the last frame
	 */
	long runningTime;

	public DrawingLoop(GLProgram program) {
		this.program = program;
	}

	/**
	 * Starts the drawing thread on the given SurfaceTexture (or Surface) of the given size.
	 */
	public void start(Object window, int width, int height) {
		this.window = window;
		onSizeChanged(width, height);
		thread = new Thread(this, "DrawingLoop");
		thread.start();
	}

	/**
	 * Ends the drawing thread and waits until it has let the surface go.
	 */
	public void finish() {
		synchronized (this) {
			exiting = true;
			notifyAll();
		}
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			thread = null;
		}
	}

	/**
	 * The surface has a new size; the program hears of it before the next frame.
	 */
	public synchronized void onSizeChanged(int width, int height) {
		this.width = width;
		this.height = height;
		sizeChanged = true;
		notifyAll();
	}

	/**
	 * Stops the frames and the program's clock. A frame being drawn when this comes is not shown.
	 */
	public synchronized void onPause() {
		paused = true;
		notifyAll();
	}

	/**
	 * Lets the frames go on; the program's clock goes on from where it stopped.
	 */
	public synchronized void onResume() {
		if (paused) {
			paused = false;
			resumed = true;
			notifyAll();
		}
	}

	@Override
	public void run() {
		if (!engine.create(window)) {
			engine.release();
			return;
		}
		try {
			begin();
			while (awaitFrame()) {
				if (frame(System.nanoTime()))
					engine.swap();
				sleepUntilNextFrame();
			}
			end();
		} catch (InterruptedException e) {
			end();
		} finally {
			engine.release();
		}
	}

	/**
	 * Hands the loop to the program and starts it: the GL context is current from here on.
	 */
	void begin() {
		program.registerLoop(this);
		program.onStart(engine);
	}

	/**
	 * One step of the loop at the time now (System.nanoTime): a new surface size goes to the
	 * program, the clock moves on by the time since the last frame, and the program draws.
	 * 
	 * @return true when the frame is to be shown: false while paused, or when the program paused
	 *         the loop while drawing it
	 */
	boolean frame(long now) {
		boolean resize;
		int newWidth;
		int newHeight;
		synchronized (this) {
			if (paused)
				return false;
			if (resumed) {
				resumed = false;
				lastFrameTime = -1;
			}
			resize = sizeChanged;
			sizeChanged = false;
			newWidth = width;
			newHeight = height;
		}
		if (resize) {
			engine.setSize(newWidth, newHeight);
			program.onSizeChanged(engine);
		}
		if (lastFrameTime >= 0)
			runningTime += now - lastFrameTime;
		lastFrameTime = now;
		program.drawFrame(engine, runningTime);
		synchronized (this) {
			return !paused;
		}
	}

	/**
	 * @return nanoseconds from now until the next frame is due: one frame of the program's max FPS
	 *         after the last one, 0 when it is due or the program sets no limit
	 */
	long waitTime(long now) {
		int fps = program.getMaxFPS();
		if (fps <= 0 || lastFrameTime < 0)
			return 0;
		return Math.max(0, lastFrameTime + 1000000000L / fps - now);
	}

	/**
	 * Ends the program and takes the loop back from it; the GL context is still current.
	 */
	void end() {
		program.onEnd(engine);
		program.unregisterLoop();
	}

	/**
	 * Waits while paused.
	 * 
	 * @return false when the loop is to end
	 */
	private synchronized boolean awaitFrame() throws InterruptedException {
		while (paused && !exiting)
			wait();
		return !exiting;
	}

	private synchronized void sleepUntilNextFrame() throws InterruptedException {
		long wait;
		while (!exiting && !paused && (wait = waitTime(System.nanoTime())) > 0)
			wait(wait / 1000000, (int) (wait % 1000000));
	}
}
