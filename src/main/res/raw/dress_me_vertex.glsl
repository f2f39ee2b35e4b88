// Vertex shader of DressMeParticleSystem. The particle data never changes: every particle is
// born on the ring u_ring, turns around the centre while it drifts to its own ring a_ring and
// shrinks by a_dRadius a frame, and is born again when its life of a_life frames is over.
// u_elapsedTime counts frames; a_timeOffset spreads the particles over their lives.
uniform mat4 u_mvpMatrix;
uniform float u_elapsedTime;
uniform float u_scale;         // pixels of a particle of size 1
uniform float u_ring;          // radius of the ring the particles are born on
uniform float u_texCoordinate; // part of its life after which a particle fades out

attribute vec4 a_color;
attribute float a_seed;        // 0..1, the phase of the particle's wobble
attribute float a_life;        // frames a particle lives
attribute float a_dRadius;     // size decay per frame
attribute float a_velocity;    // radians a frame
attribute float a_angle;       // start angle, degrees
attribute float a_ring;        // radius of the ring the particle drifts to
attribute float a_radius;      // size at birth
attribute float a_timeOffset;  // frames

varying vec4 v_color;

void main() {
    float age = mod(u_elapsedTime + a_timeOffset, a_life);
    float progress = age / a_life;

    float angle = radians(a_angle) + a_velocity * age;
    float distance = mix(u_ring, a_ring, progress) + 0.02 * sin(a_seed * 6.2831853 + age * 0.1);
    // z a little past 0, where the near plane of the projection lies
    gl_Position = u_mvpMatrix * vec4(distance * cos(angle), distance * sin(angle), 0.01, 1.0);
    gl_PointSize = a_radius * pow(a_dRadius, age) * u_scale;

    float fade = min(progress * 10.0, 1.0) * (1.0 - smoothstep(u_texCoordinate, 1.0, progress));
    v_color = vec4(a_color.rgb, a_color.a * fade);
}
