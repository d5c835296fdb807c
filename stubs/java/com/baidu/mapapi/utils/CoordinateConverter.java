// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils): converts COMMON (GCJ-02) coordinates to
// Baidu's BD-09 with the published offset formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {COMMON}

    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        // The type is ignored, so all input is treated as COMMON; the SDK converts by the given
        // type.
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public LatLng convert() {
        if (source == null) return null;
        double x = source.longitude, y = source.latitude, k = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * k);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * k);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
