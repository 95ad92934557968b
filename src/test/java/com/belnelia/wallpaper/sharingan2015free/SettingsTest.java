/*
 * Uses the settings screen as a user would. The helper taps a preference's row, the tests press a
 * dialog button or list entry, and then they read rajawalisharedprefs directly. One test also
 * starts the wallpaper to find the value inside Renderer, and another checks that the wallpaper's
 * metadata names Settings.
 */
package com.belnelia.wallpaper.sharingan2015free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 6: the settings screen that the picker opens writes what Renderer reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Taps the preference as a user does and returns the dialog that it opens, once it is shown. */
	private static AlertDialog open(Settings activity, String key) {
		PreferenceScreen screen = activity.getPreferenceScreen();
		ListAdapter adapter = screen.getRootAdapter();
		// Rows are matched by identity against findPreference and clicked through the screen's own
		// onItemClick. If no row matches, nothing is clicked and getLatestDialog returns an older
		// dialog or null.
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) == screen.findPreference(key))
				screen.onItemClick(activity.getListView(), null, i, adapter.getItemId(i));
		// Runs whatever the click posted to the main looper before the latest dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void eyeDialogsStoreWhetherTheyWereConfirmed() {
		Settings activity = Robolectric.setupActivity(Settings.class);
		SharedPreferences prefs = activity.getSharedPreferences("rajawalisharedprefs", 0);
		open(activity, "e2_5").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each getBoolean default is the opposite of the expected value, so a key that was never
		// written fails instead of passing on its default.
		assertTrue(prefs.getBoolean("e2_5", false));

		open(activity, "e2_5").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.getBoolean("e2_5", true));
	}

	@Test
	public void aListChoiceReachesTheWallpaper() {
		Settings activity = Robolectric.setupActivity(Settings.class);
		open(activity, "switchingType").getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", activity.getSharedPreferences("rajawalisharedprefs", 0).getString("switchingType", null));
		// startWallpaper builds a new Renderer after the write. prefSwitchType holding the int 0
		// therefore shows that the stored string "0" was parsed when the Renderer started.
		int switchType = ReflectionHelpers.getField(Start.renderer(Start.startWallpaper()), "prefSwitchType");
		assertEquals(0, switchType);
	}

	@Test
	public void thePickerOpensThisActivity() throws Exception {
		Settings activity = Robolectric.setupActivity(Settings.class);
		// GET_META_DATA is required because WallpaperInfo reads the wallpaper XML named in the
		// service's meta-data and throws when that is absent, hence throws Exception.
		WallpaperInfo info = new WallpaperInfo(activity, activity.getPackageManager().resolveService(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(activity.getPackageName()),
				PackageManager.GET_META_DATA));
		assertEquals(Settings.class.getName(), info.getSettingsActivity());
	}
}
