/*
 * Dialog preference that saves whether its dialog was closed with the positive button.
 */
package com.belnelia.wallpaper.sharingan2015free;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class CustomDialogPreference extends DialogPreference {

	public CustomDialogPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override 
	protected void onDialogClosed(boolean positiveResult) { 
		super.onDialogClosed(positiveResult); 
		// Stores true for the positive button and false for any other way of closing, under this
		// preference's key.
		this.persistBoolean(positiveResult); 
	} 

}
