// Vertex shader of ParticleSystem: positions, colours and sizes are worked out on the CPU each
// frame, in ring units (1 is half the shorter side of the surface).
uniform vec2 u_scale;       // ring units to clip space, keeps the ring round
uniform float u_pointSize;  // pixels of a particle of size 1

attribute vec2 a_position;
attribute vec4 a_color;
attribute float a_size;

varying vec4 v_color;

void main() {
    v_color = a_color;
    gl_Position = vec4(a_position * u_scale, 0.0, 1.0);
    gl_PointSize = a_size * u_pointSize;
}
