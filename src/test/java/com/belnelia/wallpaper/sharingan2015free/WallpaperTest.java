/*
 * Runs the wallpaper through Start's helpers and checks Renderer's private state. It covers frames
 * only while visible, switching in order or at random every 30 s, the rings tied to e2_13, zero or
 * one enabled eye, the 500 ms touch lockout, and how preferences set fps and animation durations.
 * Each test commits its preferences before startWallpaper so that the new renderer sees them.
 */
package com.belnelia.wallpaper.sharingan2015free;

import static com.belnelia.wallpaper.sharingan2015free.Start.eye;
import static com.belnelia.wallpaper.sharingan2015free.Start.idle;
import static com.belnelia.wallpaper.sharingan2015free.Start.renderer;
import static com.belnelia.wallpaper.sharingan2015free.Start.rings;
import static com.belnelia.wallpaper.sharingan2015free.Start.startWallpaper;
import static com.belnelia.wallpaper.sharingan2015free.Start.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rajawali.animation.ScaleAnimation3D;
import rajawali.materials.Material;

/** Jobs 2 to 5: the wallpaper as Android runs it, through Service, its engine and Renderer. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * Callers chain puts and end with commit(), which writes synchronously, so the values are
	 * stored before the wallpaper starts.
	 */
	private static SharedPreferences.Editor prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("rajawalisharedprefs", 0).edit();
	}

	private static long duration(Renderer renderer, String animation) {
		return getField(getField(renderer, animation), "mDuration");
	}

	private static long popIns(Renderer renderer) {
		List<?> animations = getField(renderer, "mAnimations");
		return animations.stream().filter(a -> a instanceof ScaleAnimation3D).count();
	}

	@Test
	public void runsWithDefaultsAndDrawsWhileVisible() {
		WallpaperService.Engine engine = startWallpaper();
		Renderer renderer = renderer(engine);
		// With defaults the first eye is one of indices 0 to 2, that is e2_1 to e2_3.
		assertTrue(eye(renderer) >= 0 && eye(renderer) < 3);
		assertFalse(rings(renderer));
		assertEquals(30, renderer.getFrameRate());
		// The stub scene keeps every addChild, so this count changes if Renderer adds or drops a
		// child.
		assertEquals(7, ((List<?>) getField(renderer.getCurrentScene(), "mChildren")).size());
		Material last = ((Material[]) getField(renderer, "materialEs"))[16];
		assertEquals(R.drawable.e2_17, (int) getField(((List<?>) getField(last, "mTextures")).get(0), "mResourceId"));

		idle(1);
		int frames = getField(renderer, "mFrameCount");
		// A frame every 33 ms gives 1000 / 33, about 30 frames in one second; the range allows one
		// frame either way.
		assertTrue(frames >= 29 && frames <= 31);
		engine.onVisibilityChanged(false);
		idle(1);
		// Going invisible removes the pending frame in the stub engine, so the count must not
		// move.
		assertEquals(frames, (int) getField(renderer, "mFrameCount"));
	}

	@Test
	public void switchesInOrderEveryThirtySeconds() {
		prefs().putBoolean("randomSwitching", false).commit();
		Renderer renderer = renderer(startWallpaper());
		idle(29);
		assertEquals(0, eye(renderer));
		for (int next : new int[] {1, 2, 0}) {
			// The clock reaches 60, 91 and 122 s, each passing one 30-second switch. The sequence
			// 1, 2, 0 shows the order wraps after the third eye.
			idle(31);
			assertEquals(next, eye(renderer));
		}
	}

	@Test
	public void switchesAtRandomNeverToTheSameEye() {
		Renderer renderer = renderer(startWallpaper());
		Set<Integer> seen = new HashSet<>();
		for (int i = 0; i < 20; i++) {
			int before = eye(renderer);
			idle(31);
			assertNotEquals(before, eye(renderer));
			seen.add(eye(renderer));
		}
		assertEquals(Set.of(0, 1, 2), seen);
	}

	@Test
	public void showsTheRingsOnlyWithE2_13() {
		// Only e2_3 (index 2, on by default) and e2_13 (index 12) remain enabled, so ordered
		// switching alternates 2, 12, 2.
		prefs().putBoolean("randomSwitching", false).putBoolean("e2_1", false).putBoolean("e2_2", false)
				.putBoolean("e2_13", true).commit();
		Renderer renderer = renderer(startWallpaper());
		assertEquals(2, eye(renderer));
		assertFalse(rings(renderer));
		idle(31);
		assertEquals(12, eye(renderer));
		assertTrue(rings(renderer));
		idle(31);
		assertEquals(2, eye(renderer));
		assertFalse(rings(renderer));
		idle(31);
		// After the third switch, at 93 s, exactly three ScaleAnimation3D are registered with the
		// renderer.
		assertEquals(3, popIns(renderer));
	}

	@Test
	public void oneEnabledEyeShowsAloneAndNoneShowsE2_13() {
		prefs().putBoolean("e2_1", false).putBoolean("e2_2", false).putBoolean("e2_3", false)
				.putBoolean("e2_13", true).commit();
		Renderer renderer = renderer(startWallpaper());
		idle(61);
		assertEquals(12, eye(renderer));
		assertTrue(rings(renderer));
		// Two switch times pass, yet the eye stays and no scale animation is registered.
		assertEquals(0, popIns(renderer));

		prefs().putBoolean("e2_13", false).commit();
		renderer = renderer(startWallpaper());
		// With every eye disabled, e2_13 and its rings show at once, with no idling.
		assertEquals(12, eye(renderer));
		assertTrue(rings(renderer));
	}

	@Test
	public void touchSwitchesAtMostOnceIn500ms() {
		prefs().putString("switchingType", "0").commit();
		WallpaperService.Engine engine = startWallpaper();
		Renderer renderer = renderer(engine);
		int eye = eye(renderer);
		idle(61);
		assertEquals(eye, eye(renderer));
		touch(engine);
		// Java evaluates the arguments left to right, so the old eye is compared with the new one
		// and only then is eye updated.
		assertNotEquals(eye, eye = eye(renderer));
		// The fake clock has not moved since the last touch, so this one falls inside the 500 ms
		// lockout.
		touch(engine);
		assertEquals(eye, eye(renderer));
	}

	@Test
	public void preferencesSetFrameRateAndRotationSpeeds() {
		prefs().putString("fps", "60").putString("rotationSpeed", "6").putString("background", "24").commit();
		Renderer renderer = renderer(startWallpaper());
		idle(1);
		assertEquals(60, renderer.getFrameRate());
		// The stored speeds scale the animations: 6 × 2000 = 12000 ms for anim, and 24 × 12000 =
		// 288000 ms for animbg.
		assertEquals(6 * 2000, duration(renderer, "anim"));
		assertEquals(24 * 12000, duration(renderer, "animbg"));
	}
}
