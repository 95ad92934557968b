/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.materials;

import java.util.ArrayList;
import java.util.List;

import rajawali.materials.methods.DiffuseMethod;
import rajawali.materials.methods.SpecularMethod;
import rajawali.materials.textures.ATexture;
import rajawali.materials.textures.ATexture.TextureException;

/**
 * Records textures and settings only; addTexture never throws here, unlike Rajawali, which throws
 * TextureException past a material's texture limit.
 */
public class Material {
	private final List<ATexture> mTextures = new ArrayList<>();
	private int mColor;
	private float mColorInfluence = 1;
	private DiffuseMethod mDiffuseMethod;
	private SpecularMethod mSpecularMethod;
	private boolean mLighting;

	public void addTexture(ATexture texture) throws TextureException {
		mTextures.add(texture);
	}

	public void setColor(int color) {
		mColor = color;
	}

	public void setColorInfluence(float influence) {
		mColorInfluence = influence;
	}

	public void setDiffuseMethod(DiffuseMethod method) {
		mDiffuseMethod = method;
	}

	public void setSpecularMethod(SpecularMethod method) {
		mSpecularMethod = method;
	}

	public void enableLighting(boolean lighting) {
		mLighting = lighting;
	}
}
