/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali;

import rajawali.materials.Material;

public class Object3D {
	private double mX, mY, mZ;
	private Material mMaterial;
	private boolean mVisible = true, mDoubleSided, mTransparent;

	public void setPosition(double x, double y, double z) {
		mX = x;
		mY = y;
		mZ = z;
	}

	public void setMaterial(Material material) {
		mMaterial = material;
	}

	public void setDoubleSided(boolean doubleSided) {
		mDoubleSided = doubleSided;
	}

	public void setTransparent(boolean transparent) {
		mTransparent = transparent;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isVisible() {
		return mVisible;
	}
}
