/*
 * Portrait variant of the grid page for choosing a share platform: it locks the screen to portrait
 * before the shared page setup runs, and it gives the page a portrait grid adapter.
 */
package com.peldetia.www.top6000.onekeyshare.themes.classic.port;

import com.peldetia.www.top6000.onekeyshare.OnekeyShareThemeImpl;
import com.peldetia.www.top6000.onekeyshare.themes.classic.PlatformPage;
import com.peldetia.www.top6000.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 九宫格列表布
 */
public class PlatformPagePort extends PlatformPage {
	
	public PlatformPagePort(OnekeyShareThemeImpl theme) {
		super(theme);
	}

	public void onCreate() {
		// Orientation is requested before super.onCreate so the shared layout is built in
		// portrait.
		requestPortraitOrientation();
		super.onCreate();
	}
	
	protected PlatformPageAdapter newAdapter(ArrayList<Object> viewList) {
		return new PlatformPageAdapterPort(this, viewList);
	}
	
}
