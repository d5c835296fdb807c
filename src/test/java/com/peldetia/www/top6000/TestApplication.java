/*
 * Prepares the clock, external storage, the test server and SoLoader before handing over to the
 * app's own start.
 */
package com.peldetia.www.top6000;

import android.os.SystemClock;

import com.facebook.soloader.SoLoader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.robolectric.shadows.ShadowEnvironment;

import stubs.server.Server;

/**
 * The application under Robolectric (found by its name beside Application). The host's clock starts
 * at 1970, so it is set to the real time first, as on a device. The server stand-in runs on a free
 * 127.0.0.1 port and the app's server setting points at it. The JVM has no native libraries, so
 * SoLoader runs in its test mode before Application.onCreate starts Fresco; everything else is the
 * app's own start. The host gives each test its own external storage; the app keeps one for its
 * process, as a phone does (Glide, started once, keeps its cache folder in it).
 */
public class TestApplication extends Application {
    public static Server server;
    /**
     * Static, so one temp folder serves every test in the same JVM even though onCreate runs for
     * each test.
     */
    private static Path storage;

    @Override
    public void onCreate() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        try {
            if (storage == null) storage = Files.createTempDirectory("top6000-storage");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Applied again on every onCreate because each test gets fresh environment settings, while
        // the folder itself stays the same.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        startServer();
        SoLoader.setInTestMode();
        // super.onCreate comes last, so the app's start already sees the server properties and
        // SoLoader's test mode.
        super.onCreate();
    }

    /**
     * Synchronized and guarded by the null check, so the server starts once per JVM. Port 0 lets
     * the system pick a free port, and the properties are set only after start, so baseUrl is
     * known by then.
     */
    public static synchronized Server startServer() {
        if (server == null) {
            try {
                server = new Server(0);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("top6000.server", server.baseUrl());
            System.setProperty("top6000.imagetag", server.baseUrl() + "fcgi-bin/image/image_tag");
        }
        return server;
    }
}
