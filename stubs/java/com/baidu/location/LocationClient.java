// Stand-in for the Baidu location SDK (com.baidu.location): there is no location service here,
// so start() answers every listener, on the main thread, with "no fix" (TypeServerError and the
// SDK's empty coordinates 4.9E-324).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stored but never read by this stub, whereas in the Baidu SDK the option shapes the location
     * request.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation none = new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE);
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(none);
            }
        });
    }
}
