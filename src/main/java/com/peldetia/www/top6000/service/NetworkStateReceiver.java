/*
 * Broadcast receiver that overwrites a static network-type field from NetworkUtil each time it
 * receives a broadcast.
 */
package com.peldetia.www.top6000.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.wb.util.NetworkUtil;

/**
 * Keeps the type of the connected network ("WIFI", "MOBILE", or null offline).
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * Public and static, so any code can read it. It stays null until the first broadcast arrives.
     */
    public static String networkType;

    @Override
    public void onReceive(Context context, Intent intent) {
        networkType = NetworkUtil.getNetworkType(context);
    }
}
