package ixtanix.graphic.opengl.particles;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParticleSystemTest {

	/**
	 * Over the first state (2 s) the ring shrinks from 0.9 to 0.54 while the particles fade in; over the second
	 * (2 s more) they stay on the small ring and are gone at its end.
	 */
	@Test
	public void ringShrinksWhileParticlesFadeInThenFadeOut() {
		ParticleSystem p = new ParticleSystem(RuntimeEnvironment.getApplication(), new ParticleSystemConfig());
		assertState(p, 0, 0.9f, false);
		assertState(p, 1_000, 0.72f, null);
		assertState(p, 2_000, 0.54f, true);
		assertState(p, 3_000, 0.54f, true);
		assertState(p, 4_000, 0.54f, false);
	}

	/** visible: null = either, true = full alpha (1 or 0.4), false = none */
	private static void assertState(ParticleSystem p, long millis, float ring, Boolean visible) {
		p.step(millis * 1_000_000);
		for (int i = 0; i < p.particlesCount; i++) {
			float[] v = p.vertices;
			int at = i * 7;
			float r = (float) Math.hypot(v[at], v[at + 1]);
			assertTrue(millis + " ms: radius " + r, r >= ring * 0.92f && r <= ring * 1.08f);
			if (visible != null)
				assertEquals(visible ? p.colors[i * 4 + 3] : 0f, v[at + 5], 1e-6f);
			assertTrue(v[at + 6] >= 0.4f && v[at + 6] <= 1f);
		}
	}
}
