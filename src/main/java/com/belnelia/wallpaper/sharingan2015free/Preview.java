package com.belnelia.wallpaper.sharingan2015free;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Sends the user to the live wallpaper picker page and closes once the picker returns.
 */
public class Preview extends Activity {
	
    /**
     * When created, sends the user to the live wallpaper picker activity. On API 16 and above, 
     * this wallpaper is opened directly. On previous versions, the simple list picker is shown together with a hint.
     * @param savedInstanceState is the state of the application if it is being reloaded after having been killed.
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Intent intent = new Intent();
    	// API 16 is where the direct-component picker action exists; older releases only offer the
    	// general list.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The component is built from the Service class itself, so renaming or moving that
            // class keeps the preview pointing at it.
            final String pkg = Service.class.getPackage().getName();
	        final String cls = Service.class.getCanonicalName();
	        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
    	} else {
    		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    		Resources res = getResources();
    		// The toast text is concatenated from three resources, so prefix and suffix must carry
    		// their own spacing.
    		Toast.makeText(this, res.getString(R.string.picker_toast_prefix) 
        			+ res.getString(R.string.lwp_name) 
        			+ res.getString(R.string.picker_toast_suffix), 
    				Toast.LENGTH_LONG).show();
    	}
        // A result is requested only so that onActivityResult fires when the picker closes.
        startActivityForResult(intent, 0);
    }

    /**
     * After the user has returned from the system picker, we close this activity.
     * @param requestCode used to identify the calling activity
     * @param resultCode not used
     * @param data the result of the activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whatever the result was, so this activity never stays on screen behind the
        // picker.
        finish();
    }


}
