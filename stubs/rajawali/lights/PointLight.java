/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.lights;

import rajawali.Object3D;

public class PointLight extends Object3D {
	private float mPower;

	public void setPower(float power) {
		mPower = power;
	}
}
