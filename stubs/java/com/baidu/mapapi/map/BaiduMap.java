// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map model behind a MapView: its status,
// its overlays and its touch listener (no map tiles are drawn here).
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private MapStatus status = new MapStatus.Builder().build();
    final List<Overlay> overlays = new ArrayList<>();
    OnMapTouchListener touchListener;

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Replaces the status at once, with no animation, unlike the Baidu SDK, which animates the
     * move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        return overlay;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** Moves the centre by a drag of dx, dy pixels (256-px tiles at 2^zoom). */
    void pan(float dx, float dy) {
        double degPerPx = 360 / (256 * Math.pow(2, status.zoom));
        LatLng t = status.target;
        double lat = Math.max(-85, Math.min(85, t.latitude + dy * degPerPx));
        status = new MapStatus(new LatLng(lat, t.longitude - dx * degPerPx), status.zoom);
    }
}
