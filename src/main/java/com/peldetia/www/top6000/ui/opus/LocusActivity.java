/*
 * Shows the position of one Locus on a Baidu map. start returns without opening anything when the
 * locus is null or its latitude equals -200; otherwise it passes the locus as a parcelable extra.
 * getParams reads it back, and onCreate binds it to the layout, animates the map to its
 * coordinates at zoom 18, and adds a marker and a translucent circle of radius 150. The map view's
 * lifecycle follows the activity through onResume, onPause and onDestroy.
 */
package com.peldetia.www.top6000.ui.opus;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityLocusBinding;
import com.peldetia.www.top6000.model.Locus;

import org.wb.frame.ui.WActivity;
import org.wb.frame.util.LogUtils;

public class LocusActivity extends WActivity<ActivityLocusBinding> {

    Locus locus;

    public static void start(Context context, Locus locus) {
        // Filters out unusable input here, so onCreate and getParams can dereference locus without
        // checks.
        if (locus == null || locus.getLat() == -200) return;
        Intent starter = new Intent(context, LocusActivity.class);
        starter.putExtra("locus", locus);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the bar is padded at the top by getStateHeight().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().setData(locus);
        // One LatLng is shared by the camera target, the marker and the circle centre, so all
        // three coincide.
        final LatLng point = new LatLng(locus.getLat(), locus.getLng());
        // 地图初始化
        MapStatus mapStatus = new MapStatus.Builder().zoom(18)
                .target(point)
                .build();
        // Animates the camera to the new status instead of jumping to it.
        getBinding().map.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_locus);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        // 在地图上添加Marker，并显示
        getBinding().map.getMap().addOverlay(option);
        // 添加圆
        OverlayOptions ooCircle = new CircleOptions()
                .radius(150)
                .center(point)
                .fillColor(0x44ff7200)
                .stroke(new Stroke(2, 0xffff7200));
        // The circle uses one orange for both parts: the fill at alpha 0x44 so the map shows
        // through, and a fully opaque stroke 2 wide.
        getBinding().map.getMap().addOverlay(ooCircle);
    }

    @Override
    public void getParams(Intent intent) {
        // Must yield a non-null locus, since the next line and onCreate dereference it.
        locus = intent.getParcelableExtra("locus");
        LogUtils.e(locus.toString());
    }

    @Override
    public int layoutId() {
        return R.layout.activity_locus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().map.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy runs, matching the forwarding in
        // onResume and onPause.
        getBinding().map.onDestroy();
        super.onDestroy();
    }
}
