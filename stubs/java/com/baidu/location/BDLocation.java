// Stand-in for the Baidu location SDK (com.baidu.location): one location answer.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61, TypeNetWorkLocation = 161, TypeServerError = 167;
    private final int locType;
    private final double latitude, longitude;

    /**
     * Baidu's BDLocation is made empty and filled through setters such as setLatitude; this stub
     * fixes the type and both coordinates at construction.
     */
    public BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
