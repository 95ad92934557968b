/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.renderer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.view.MotionEvent;

import rajawali.Camera;
import rajawali.Object3D;
import rajawali.animation.Animation3D;
import rajawali.materials.MaterialManager;
import rajawali.scene.RajawaliScene;

/**
 * Keeps registered animations in a list without ever advancing them, unlike Rajawali, where each
 * drawn frame steps its animations; this lets tests count what was set up.
 */
public abstract class RajawaliRenderer {
	protected Context mContext;
	protected MaterialManager mMaterialManager = new MaterialManager();
	private final Camera mCamera = new Camera();
	private final RajawaliScene mScene = new RajawaliScene();
	private final List<Animation3D> mAnimations = new ArrayList<>();
	private int mFrameRate = 60;
	private boolean mSceneInitialized;

	public RajawaliRenderer(Context context) {
		mContext = context;
	}

	public void setFrameRate(int frameRate) {
		mFrameRate = frameRate;
	}

	public int getFrameRate() {
		return mFrameRate;
	}

	public Camera getCurrentCamera() {
		return mCamera;
	}

	public RajawaliScene getCurrentScene() {
		return mScene;
	}

	public void addChild(Object3D child) {
		mScene.addChild(child);
	}

	public void registerAnimation(Animation3D animation) {
		mAnimations.add(animation);
	}

	public void unregisterAnimation(Animation3D animation) {
		mAnimations.remove(animation);
	}

	protected abstract void initScene();

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	/** The scene is built once, on the first size the surface is given. */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (!mSceneInitialized) {
			mSceneInitialized = true;
			initScene();
		}
	}

	public void onSurfaceDestroyed() {
	}

	public void onDrawFrame(GL10 gl) {
	}

	public void onTouchEvent(MotionEvent event) {
	}
}
