/*
 * Asks ConnectivityManager for the active network and reports its type name only while it is
 * connected.
 */
package org.wb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** type name of the connected network ("WIFI", "MOBILE", ...), or null when offline */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, and a network present but not connected all end in
        // null, so callers test only for null.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : null;
    }
}
