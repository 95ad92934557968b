/*
 * Checks Preview under Robolectric. It starts the live wallpaper picker for a result, aimed at the
 * wallpaper service that this package declares, and it finishes once that result comes back. With
 * SDK_INT set to 15 it starts the older chooser instead and shows a toast built around the
 * wallpaper's name.
 */
package com.belnelia.wallpaper.sharingan2015free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 1: Preview, the launcher activity, sends the user to the live wallpaper picker. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

	@Test
	public void opensThePickerOnThisWallpaperAndFinishesWhenItReturns() {
		Preview activity = Robolectric.buildActivity(Preview.class).setup().get();
		// Only a start made for a result shows up here, and that start is what receiveResult
		// answers further down.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The expected component comes from resolving this package's own wallpaper service rather
		// than from a class name. That service must also require BIND_WALLPAPER, which Android
		// demands of every wallpaper service.
		ResolveInfo wallpaper = activity.getPackageManager().resolveService(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(activity.getPackageName()), 0);
		assertEquals(Manifest.permission.BIND_WALLPAPER, wallpaper.serviceInfo.permission);
		assertEquals(wallpaper.serviceInfo.getComponentName(),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));

		// A cancel, as when the user backs out of the picker, is enough to make Preview finish.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void beforeApi16OpensTheListAndSaysWhatToPick() {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is static and outlives this test, so the finally block puts it back even when an
		// assertion fails.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		try {
			Preview activity = Robolectric.buildActivity(Preview.class).setup().get();
			assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
					shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
			assertEquals(activity.getString(R.string.picker_toast_prefix) + activity.getString(R.string.lwp_name)
					+ activity.getString(R.string.picker_toast_suffix), ShadowToast.getTextOfLatestToast());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
}
