/*
 * Static helpers that mostly read from the WApp instance: display metrics, package version, the
 * active network, and a shared click timer. The only state is lastClickTime, which all isFastClick
 * callers share, so a tap anywhere blocks taps everywhere for a second.
 */
package org.wb.frame.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.wb.frame.WApp;

/**
 * Small helpers: screen size, version, network type, bitmap saving, click throttling, dialling
 * and sharing.
 */
public class Utils {
    /**
     * Milliseconds that must pass between two accepted clicks.
     */
    private static final int MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    public static int getScreenWidth() {
        return WApp.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return WApp.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Result is a float, so 3 dp at density 2.75 gives 8.25; callers round as they need.
     */
    public static float dp2px(int dp) {
        return dp * WApp.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int getVersionCode(Context context) {
        try {
            // A package that cannot be found gives 0, and getVersionName gives "", instead of
            // throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName() {
        return getVersionName(WApp.getInstance());
    }

    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) WApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as not on Wi-Fi.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //.png存为PNG，其余存为JPEG
    public static void saveBitmap(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The format follows the file's extension, in any letter case; quality 100 matters
            // only for JPEG, as PNG ignores it.
            bitmap.compress(file.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Write errors are only printed, so the caller is not told and the file may be left
            // partly written; the finally block still closes the stream.
            e.printStackTrace();
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException ignored) {
                }
        }
    }

    //距上次点击超过1秒时返回true（可以响应）
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The time is recorded even when the click is refused, so taps at 0, 600 and 1200 ms give
        // true, false, false: each tap restarts the second.
        boolean ok = now - lastClickTime >= MIN_CLICK_DELAY;
        lastClickTime = now;
        return ok;
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        // A fresh Random per call; each character is one of 62 letters and digits, and length 0
        // gives "".
        for (int i = 0; i < length; i++)
            sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    public static void call(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void share(Context context, String describe, String link, String image) {
        WApp.getInstance().share(context, describe, link, image);
    }
}
