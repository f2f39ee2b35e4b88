package ixtanix.graphic.opengl;

public final class R {

	public static final class raw {
		public static final int dress_me_vertex = 2131034112;
		public static final int particle_fragment = 2131034114;
		public static final int particle_vertex = 2131034115;
	}
}
