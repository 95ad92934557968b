/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.materials;

import java.util.ArrayList;
import java.util.List;

public class MaterialManager {
	private final List<Material> mMaterials = new ArrayList<>();

	public void addMaterial(Material material) {
		mMaterials.add(material);
	}
}
