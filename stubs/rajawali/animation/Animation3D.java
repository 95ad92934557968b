/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.animation;

import android.view.animation.Interpolator;

import rajawali.Object3D;

public abstract class Animation3D {
	public enum RepeatMode { NONE, INFINITE, REVERSE_INFINITE }

	private long mDuration;
	private RepeatMode mRepeatMode = RepeatMode.NONE;
	private Object3D mTransformable;
	private Interpolator mInterpolator;
	private boolean mPlaying;

	public void setDuration(long duration) {
		mDuration = duration;
	}

	public void setRepeatMode(RepeatMode repeatMode) {
		mRepeatMode = repeatMode;
	}

	public void setTransformable3D(Object3D transformable) {
		mTransformable = transformable;
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	public void play() {
		mPlaying = true;
	}
}
