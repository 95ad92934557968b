/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali;

import rajawali.math.vector.Vector3;

public class Camera extends Object3D {
	private double mFarPlane;
	private Vector3 mLookAt;

	public void setFarPlane(double farPlane) {
		mFarPlane = farPlane;
	}

	public void setLookAt(double x, double y, double z) {
		mLookAt = new Vector3(x, y, z);
	}
}
