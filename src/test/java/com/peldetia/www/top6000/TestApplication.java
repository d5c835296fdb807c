package com.peldetia.www.top6000;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric (found by its name beside Application). The JVM has no
 * native libraries and no native library folder, so SoLoader runs in its test mode before
 * Application.onCreate starts Fresco; everything else is the app's own start.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
