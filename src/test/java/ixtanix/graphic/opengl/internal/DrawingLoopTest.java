/*
 * Drives a DrawingLoop by hand with nanosecond timestamps and checks when frames draw, how long
 * the loop waits, and how its running clock treats pauses. It covers one program that holds after
 * its first frame and one that keeps running.
 */
package ixtanix.graphic.opengl.internal;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ixtanix.graphic.opengl.particles.DressMeParticleSystem;
import ixtanix.graphic.opengl.particles.ParticleSystem;
import ixtanix.graphic.opengl.particles.ParticleSystemConfig;

/**
 * The loop's timing as its thread drives it, with the app's programs (their onStart reads the shaders from the
 * app's resources).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawingLoopTest {
	/**
	 * Nanoseconds per millisecond, so 40 * MS is 40 ms in the loop's time base.
	 */
	private static final long MS = 1_000_000;
	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void suggestionProgramHoldsAfterItsFirstFrameUntilReleased() {
		DressMeParticleSystem program = new DressMeParticleSystem(context, 8);
		DrawingLoop loop = new DrawingLoop(program);
		loop.onSizeChanged(300, 300);
		loop.begin();
		assertSame(loop, program.getLoop());

		assertTrue(loop.frame(0));
		// Right after a frame, the wait is one frame period at the program's rate, in nanoseconds.
		assertEquals(1_000_000_000L / DressMeParticleSystem.FPS, loop.waitTime(0));
		assertEquals(0, loop.waitTime(40 * MS));
		assertFalse(loop.frame(40 * MS));
		assertTrue(program.isTimePaused());
		assertFalse(loop.frame(80 * MS));

		program.releaseTime();
		assertTrue(loop.frame(500 * MS));
		assertTrue(loop.frame(540 * MS));
		loop.end();
		assertNull(program.getLoop());
	}

	@Test
	public void recognizerClockCountsOnlyTimeNotPaused() {
		ParticleSystem program = new ParticleSystem(context, new ParticleSystemConfig());
		DrawingLoop loop = new DrawingLoop(program);
		loop.onSizeChanged(300, 200);
		loop.begin();

		// The first frame starts the clock at zero, whatever its timestamp.
		assertTrue(loop.frame(5_000 * MS));
		assertEquals(0, loop.runningTime);
		loop.frame(6_000 * MS);
		loop.onPause();
		assertFalse(loop.frame(7_000 * MS));
		assertEquals(0, loop.waitTime(7_000 * MS));
		loop.onResume();
		assertTrue(loop.frame(9_000 * MS));
		loop.frame(9_500 * MS);
		// 1.5 s is 5,000→6,000 ms plus 9,000→9,500 ms: nothing counts between the pause and the
		// first frame after resume.
		assertEquals(1_500 * MS, loop.runningTime);
		loop.end();
		assertNull(program.getLoop());
	}
}
