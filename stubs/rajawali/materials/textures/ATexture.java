/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.materials.textures;

public abstract class ATexture {
	private final String mName;
	private final int mResourceId;
	private float mInfluence = 1;

	protected ATexture(String name, int resourceId) {
		mName = name;
		mResourceId = resourceId;
	}

	public void setInfluence(float influence) {
		mInfluence = influence;
	}

	public static class TextureException extends Exception {
	}
}
