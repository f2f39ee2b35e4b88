// Fragment shader of the particle programs (ParticleSystem, DressMeParticleSystem): each point is
// the round point texture tinted with the particle's colour; blending adds it to what is there.
precision mediump float;

uniform sampler2D u_texture;

varying vec4 v_color;

void main() {
    gl_FragColor = v_color * texture2D(u_texture, gl_PointCoord);
}
