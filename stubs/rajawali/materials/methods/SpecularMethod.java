/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.materials.methods;

public abstract class SpecularMethod {

	public static class Phong extends SpecularMethod {
		private final int mColor;
		private final float mShininess;

		public Phong(int color, float shininess) {
			mColor = color;
			mShininess = shininess;
		}
	}
}
