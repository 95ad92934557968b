/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.materials.textures;

public class NormalMapTexture extends ATexture {

	public NormalMapTexture(String name, int resourceId) {
		super(name, resourceId);
	}
}
