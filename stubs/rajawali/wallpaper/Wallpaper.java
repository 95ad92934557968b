/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import rajawali.renderer.RajawaliRenderer;

public abstract class Wallpaper extends WallpaperService {

	/**
	 * Hands Android's engine calls to the renderer: surface created, then the scene is built on the
	 * first surface change, then frames run on the main looper at the renderer's frame rate while
	 * the wallpaper is visible. The preferences and the multisampling flag are not used here: the
	 * renderer reads its own preferences and nothing is drawn.
	 */
	public class WallpaperEngine extends Engine {
		private final RajawaliRenderer mRenderer;
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private boolean mVisible, mSurfaceReady;
		private final Runnable mFrame = new Runnable() {
			public void run() {
				mRenderer.onDrawFrame(null);
				scheduleFrames();
			}
		};

		public WallpaperEngine(SharedPreferences prefs, Context context, RajawaliRenderer renderer,
				boolean useMultisampling) {
			mRenderer = renderer;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			mRenderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mRenderer.onSurfaceChanged(null, width, height);
			mSurfaceReady = true;
			scheduleFrames();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			scheduleFrames();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			mRenderer.onTouchEvent(event);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			mSurfaceReady = false;
			scheduleFrames();
			mRenderer.onSurfaceDestroyed();
			super.onSurfaceDestroyed(holder);
		}

		private void scheduleFrames() {
			mHandler.removeCallbacks(mFrame);
			// This stub runs frames on the main looper, whereas the real engine renders on its own
			// GL thread.
			if (mVisible && mSurfaceReady)
				mHandler.postDelayed(mFrame, 1000 / mRenderer.getFrameRate());
		}
	}
}
