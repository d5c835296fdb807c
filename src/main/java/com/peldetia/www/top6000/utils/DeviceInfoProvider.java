/*
 * Reads both values from the PackageManager entry for the app's own package. A lookup failure
 * becomes an empty string rather than an exception.
 */
package com.peldetia.www.top6000.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Channel (the UMENG_CHANNEL meta-data) and version name sent on registration.
 */
public class DeviceInfoProvider {

    public String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. A numeric value is stored as a
            // number in the Bundle, which is why get and toString are used instead of getString.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppVersion(Context context) {
        try {
            // versionName comes straight from the manifest and can be null if none is declared
            // there.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
