package com.belnelia.wallpaper.sharingan2015free;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen, opened from the picker. It writes into the same shared
 * preferences that Renderer reads.
 */
public class Settings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Set before inflating, so the preferences load and save in the file that Renderer and the
    	// tests read.
    	getPreferenceManager().setSharedPreferencesName("rajawalisharedprefs");
    	addPreferencesFromResource(R.xml.settings);
    }
}
