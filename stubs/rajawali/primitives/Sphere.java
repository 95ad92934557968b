/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.primitives;

import rajawali.Object3D;

public class Sphere extends Object3D {
	private final float mRadius;

	/**
	 * This stub ignores the segment counts, which the real Sphere uses to build its mesh.
	 */
	public Sphere(float radius, int segmentsW, int segmentsH) {
		mRadius = radius;
	}
}
