/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.animation;

public class ColorAnimation3D extends Animation3D {
	private final int mFromColor, mToColor;

	public ColorAnimation3D(int fromColor, int toColor) {
		mFromColor = fromColor;
		mToColor = toColor;
	}
}
