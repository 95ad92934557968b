/*
 * Wallpaper service that builds an engine around a new Renderer, passing the rajawalisharedprefs
 * preferences that the renderer also reads.
 */
package com.belnelia.wallpaper.sharingan2015free;

import android.service.wallpaper.WallpaperService;

import rajawali.wallpaper.Wallpaper;

/**
 * The Service instance. Initializes OpenGL renderer
 */
public class Service extends Wallpaper {
	
	private Renderer mRenderer;
    
	public WallpaperService.Engine onCreateEngine () {
		// Each new engine gets its own renderer; mRenderer keeps the latest one.
		mRenderer = new Renderer(this);
        return new WallpaperEngine(
        		getSharedPreferences("rajawalisharedprefs", MODE_PRIVATE),
                getBaseContext(), 
                mRenderer, 
                false);
	}

}
