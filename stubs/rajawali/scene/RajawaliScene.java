/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.scene;

import java.util.ArrayList;
import java.util.List;

import rajawali.Object3D;
import rajawali.lights.PointLight;

public class RajawaliScene {
	private final List<Object3D> mChildren = new ArrayList<>();
	private final List<PointLight> mLights = new ArrayList<>();

	public void addChild(Object3D child) {
		mChildren.add(child);
	}

	public void addLight(PointLight light) {
		mLights.add(light);
	}
}
