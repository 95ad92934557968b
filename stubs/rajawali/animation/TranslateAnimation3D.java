/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.animation;

import rajawali.math.vector.Vector3;

public class TranslateAnimation3D extends Animation3D {
	private final Vector3 mFrom, mTo;

	public TranslateAnimation3D(Vector3 from, Vector3 to) {
		mFrom = from;
		mTo = to;
	}
}
