/*
 * Landscape variant of the grid page for choosing a share platform: it locks the screen to
 * landscape before the shared page setup runs, and it gives the page a landscape grid adapter.
 */
package com.peldetia.www.top6000.onekeyshare.themes.classic.land;

import com.peldetia.www.top6000.onekeyshare.OnekeyShareThemeImpl;
import com.peldetia.www.top6000.onekeyshare.themes.classic.PlatformPage;
import com.peldetia.www.top6000.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 九宫格列表布局的实现类(横向) */
public class PlatformPageLand extends PlatformPage {
	
	public PlatformPageLand(OnekeyShareThemeImpl theme) {
		super(theme);
	}

	public void onCreate() {
		// Orientation is requested before super.onCreate so the shared layout is built in
		// landscape.
		requestLandscapeOrientation();
		super.onCreate();
	}
	
	protected PlatformPageAdapter newAdapter(ArrayList<Object> viewList) {
		return new PlatformPageAdapterLand(this, viewList);
	}
	
}
