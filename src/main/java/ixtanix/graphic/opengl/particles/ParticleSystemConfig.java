package ixtanix.graphic.opengl.particles;

/**
 * Settings of a ParticleSystem, shared with the screen that animates its views along with it.
 * Ring radii are parts of half the shorter side of the surface.
 */
public class ParticleSystemConfig {
	/**
	 * seconds in which the ring shrinks from initialStartOffset to initialEndOffset
	 */
	public int firstStateDuration = 2;
	/**
	 * seconds the particles then turn on the small ring, fading out at the end
	 */
	public int secondStateDuration = 2;
	/**
	 * ring radius at the start
	 */
	public float initialStartOffset = 0.9f;
	/**
	 * ring radius at the end of the first state
	 */
	public float initialEndOffset = 0.54f;
	/**
	 * number of particles
	 */
	public int particlesCount = 300;
	/**
	 * size of the largest particle, in dp
	 */
	public float particleSize = 4f;
}
