/*
 * Helpers for the other tests, plus one printed walkthrough. startWallpaper drives the engine as
 * Android would. renderer, eye and rings read private fields by reflection, since Renderer has no
 * getters for them. touch and idle inject input and advance the main looper's fake clock, on which
 * the engine's frames run. start chains them: it opens Preview, lists the stored settings, then
 * runs the wallpaper for about a minute and prints each eye switch and a touch.
 */
package com.belnelia.wallpaper.sharingan2015free;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import rajawali.Object3D;

/**
 * Starts the app as Android would, with Robolectric in Android's place, and prints what each part
 * does: `mvn -q test -Dtest=Start`. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Binds the wallpaper service and makes the engine calls that Android makes on a shown wallpaper. */
	static WallpaperService.Engine startWallpaper() {
		Service service = Robolectric.setupService(Service.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = new SurfaceView(service).getHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// With the stub engine, onSurfaceChanged builds the scene once. Frames are posted only
		// while the surface is ready and the engine is visible, so both this call and the next are
		// needed before anything runs.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static Renderer renderer(WallpaperService.Engine engine) {
		// Reads the stub engine's private mRenderer; the lookup throws if onCreateEngine returned
		// some other engine type.
		return ReflectionHelpers.getField(engine, "mRenderer");
	}

	/** The index of the eye texture that the eye plane shows: 0 is e2_1. */
	static int eye(Renderer renderer) {
		Object3D plane = ReflectionHelpers.getField(renderer, "planeE");
		Object[] materials = ReflectionHelpers.getField(renderer, "materialEs");
		// indexOf matches by identity here, since the stub Material has no equals. A result of 12
		// means e2_13, and -1 means the plane holds none of these materials.
		return Arrays.asList(materials).indexOf(ReflectionHelpers.getField(plane, "mMaterial"));
	}

	static boolean rings(Renderer renderer) {
		return ((Object3D) ReflectionHelpers.getField(renderer, "planeEP1")).isVisible();
	}

	static void touch(WallpaperService.Engine engine) {
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_DOWN with no ACTION_UP, placed at the centre of the 480 by 800 surface set
		// up in startWallpaper.
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
	}

	static void idle(long seconds) {
		// Moves the fake clock forward and runs every task due by then. At 30 fps a frame is
		// posted every 1000 / 30 = 33 ms, so one second runs about 30 frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void show(String when, Renderer renderer) {
		System.out.println("  " + when + ": eye e2_" + (eye(renderer) + 1) + ", rings "
				+ (rings(renderer) ? "shown" : "hidden") + ", " + renderer.getFrameRate() + " fps");
	}

	@Test
	public void start() {
		Preview preview = Robolectric.buildActivity(Preview.class).setup().get();
		Intent picker = shadowOf(preview).getNextStartedActivityForResult().intent;
		System.out.println("Preview starts " + picker.getAction() + " for "
				+ picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		shadowOf(preview).receiveResult(picker, 0, null);
		System.out.println("  and when the picker returns it is finishing: " + preview.isFinishing());

		Settings settings = Robolectric.setupActivity(Settings.class);
		PreferenceManager manager = settings.getPreferenceManager();
		System.out.println("Settings (" + manager.getSharedPreferencesName() + "):");
		// Walks only the screen's top-level preferences, and "not set" means no value has been
		// stored yet.
		for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
			String key = settings.getPreferenceScreen().getPreference(i).getKey();
			Object value = manager.getSharedPreferences().getAll().get(key);
			System.out.println("  " + key + " = " + (value == null ? "not set" : value));
		}

		System.out.println("Wallpaper:");
		WallpaperService.Engine engine = startWallpaper();
		Renderer renderer = renderer(engine);
		idle(1);
		show("first frame", renderer);
		// Thirteen 5-second steps cover 65 s, and a line is printed only when the eye changed.
		// Each label counts from after the first idle(1), so the true time since start is one
		// second more.
		for (int i = 1; i <= 13; i++) {
			int before = eye(renderer);
			idle(5);
			if (eye(renderer) != before)
				show("switch by " + 5 * i + " s", renderer);
		}
		idle(1);
		touch(engine);
		show("touch", renderer);
	}
}
