/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.animation;

import rajawali.math.vector.Vector3;

public class RotateAnimation3D extends Animation3D {
	private final Vector3.Axis mAxis;
	private final double mDegrees;

	public RotateAnimation3D(Vector3.Axis axis, double degrees) {
		mAxis = axis;
		mDegrees = degrees;
	}
}
