/*
 * Wraps two Baidu map SDK requests as one-shot RxJava Action1 callbacks. reverseGeoCode turns a
 * coordinate into an address result through a fresh GeoCoder. getLocation runs a LocationClient on
 * the application context and reports its first fix. Each call builds its own client and listener,
 * so calls share no state. Results arrive later on the SDK callback, not as a return value.
 */
package com.peldetia.www.top6000.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.peldetia.www.top6000.Application;

import rx.functions.Action1;

/**
 * 地图工具类
 */

public class MapUtils {

    /**
     * callBack must not be null, since it is invoked without a check; it receives the result even
     * when that result carries an error.
     */
    public static void reverseGeoCode(LatLng latLng,Action1<ReverseGeoCodeResult> callBack){
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener mSearchListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详情请查看类参考
                }
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The GeoCoder is released before the callback runs, so each instance serves
                // exactly one lookup.
                mSearch.destroy();
                callBack.call(result);
            }
        };
        mSearch.setOnGetGeoCodeResultListener(mSearchListener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }


    public static void getLocation(Action1<BDLocation> listener){
        LocationClient locationClient = new LocationClient(Application.getInstance());   //声明LocationClient类
        locationClient.registerLocationListener( new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Unregistering inside the callback means only the first location is forwarded to
                // listener, and later updates reach no listener here.
                locationClient.unRegisterLocationListener(this);
                if(listener!=null){
                    listener.call(bdLocation);
                }
            }
        });

        // Asks for address and location-description fields and enables GPS, so the BDLocation
        // passed on can carry address text as well as coordinates.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(true);             //可选，设置定位SDK是否在杀死进程之后终止定位
        locationClient.setLocOption(option);
        locationClient.start();
    }
}
