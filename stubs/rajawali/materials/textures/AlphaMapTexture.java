/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.materials.textures;

public class AlphaMapTexture extends ATexture {

	public AlphaMapTexture(String name, int resourceId) {
		super(name, resourceId);
	}
}
