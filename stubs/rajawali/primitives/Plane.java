/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.primitives;

import rajawali.Object3D;

public class Plane extends Object3D {
	private final float mWidth, mHeight;

	/**
	 * This stub ignores the segment counts, which the real Plane uses to build its mesh.
	 */
	public Plane(float width, float height, int widthSegments, int heightSegments) {
		mWidth = width;
		mHeight = height;
	}
}
