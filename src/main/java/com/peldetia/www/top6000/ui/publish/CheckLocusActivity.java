/*
 * Lets the user pick a nearby place. Each load-more callback from the list asks for location
 * permissions, gets the device location, centres the map on it and reverse-geocodes that point.
 * Lifting a finger from the map reverse-geocodes the new map centre. Each successful result
 * replaces the whole list with its POIs and marks the list as having no more pages, while a
 * failure marks the load as failed. Tapping a row returns that Locus as the "locus" extra with
 * RESULT_OK and closes the screen, and the map view follows the activity's resume, pause and
 * destroy calls.
 */
package com.peldetia.www.top6000.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityCheckLocusBinding;
import com.peldetia.www.top6000.databinding.ItemLocusBinding;
import com.peldetia.www.top6000.model.Locus;
import com.peldetia.www.top6000.util.MapUtils;

import java.util.ArrayList;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.Utils;
import org.wb.frame.view.PagingRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CheckLocusActivity extends WActivity<ActivityCheckLocusBinding> {
    /**
     * Holds the places found for the latest position; poiAction swaps in a whole new list on each
     * result instead of adding pages.
     */
    WAdapter<Locus, ItemLocusBinding> adapter = new WAdapter.SimpleAdapter<Locus, ItemLocusBinding>(3, R.layout.item_locus);
    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore(int currentPage) {
            // The page number is ignored; every load-more call restarts the full chain of
            // permissions, then device location, then reverse geocoding, rather than fetching a
            // next page.
            initMap();
        }
    };

    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            // Only ACTION_UP starts a query, so a drag produces one lookup when the finger lifts
            // instead of one for every move event; the map target read here is the centre at that
            // moment.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getLocus(getBinding().map.getMap().getMapStatus().target);//获取最新位置
            }
        }
    };

    Action1<BDLocation> locationAction = new Action1<BDLocation>() {
        @Override
        public void call(BDLocation bdLocation) {
            // The reported location is converted from the COMMON coordinate type before use, so
            // the map camera and the reverse-geocode query both use the same converted point.
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            LatLng desLatLng = converter.convert();
            // Zoom 18 gives a close view around the user; getLocus is called right after starting
            // the animation, so the lookup does not wait for the camera to finish moving.
            MapStatus status = new MapStatus.Builder()
                    .zoom(18)
                    .target(desLatLng)
                    .build();
            getBinding().map.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
            getLocus(desLatLng);
        }
    };

    Action1<ReverseGeoCodeResult> poiAction = new Action1<ReverseGeoCodeResult>() {
        @Override
        public void call(ReverseGeoCodeResult result) {
            // A null result or an SDK error leaves the current list unchanged, shows a message and
            // ends the load as failed, so a tap on the footer retries. An empty POI list is
            // handled the same way below.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showError("未获取到位置");
                getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                return;
            }
            if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                ArrayList<Locus> list = new ArrayList<>();
                for (PoiInfo info : result.getPoiList()) {
                    Locus locus = new Locus();
                    locus.setLat(info.location.latitude);
                    locus.setLng(info.location.longitude);
                    locus.setDetail(info.name);
                    locus.setAddress(info.address);
                    // The city comes from the result's address detail, not from each POI, so every
                    // row built from one result shares the same city.
                    locus.setCity(result.getAddressDetail().city);
                    list.add(locus);
                }
                // Replaces the list rather than appending to it, so each new position discards the
                // previous POIs. The found list is the only page.
                adapter.setList(list);
                getBinding().content.setState(PagingRecyclerView.State.NoMore);
            } else {
                showError("未获取到位置");
                getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上添加标题栏padding
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().map.getMap().setOnMapTouchListener(touchListener);
        // The map height is nine sixteenths of the screen width, so a 1080-pixel-wide screen gives
        // 1080 * 9 / 16 = 607 pixels after integer division.
        getBinding().map.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getScreenWidth() * 9 / 16));
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        adapter.setItemClickListener(itemClickListener);
        getBinding().content.setAdapter(adapter);
    }

    private WAdapter.OnItemClickListener<Locus, ItemLocusBinding> itemClickListener = new WAdapter.OnItemClickListener<Locus, ItemLocusBinding>() {
        @Override
        public void onItemClick(WHolder<Locus, ItemLocusBinding> holder) {
            // The launching intent is reused as the result, so any extras the caller sent come
            // back together with "locus".
            Intent intent = getIntent();
            // getAdapterPosition gives the row's current position in the adapter, which indexes
            // the list that poiAction last set.
            Locus locus = adapter.getData(holder.getAdapterPosition());
            intent.putExtra("locus", locus);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_check_locus;
    }

    private void initMap() {
        // RxPermissions emits one Boolean that is true only when all five permissions are granted;
        // a refusal of any one of them ends the load as failed without asking for a location.
        RxPermissions.getInstance(BMapManager.getContext())
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            showError("获取定位权限失败，请在设置中打开定位权限");
                            getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        } else {
                            // The location arrives in locationAction, which then moves the map and
                            // calls getLocus.
                            MapUtils.getLocation(locationAction);
                        }
                    }
                });
    }

    /**
     * 获取附近位置
     *
     * @param latLng 当前位置
     */
    private void getLocus(LatLng latLng) {
        // The result is delivered to poiAction, which rebuilds the list or reports the failure.
        MapUtils.reverseGeoCode(latLng, poiAction);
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
        // The map view is destroyed before the activity's own teardown runs.
        getBinding().map.onDestroy();
        super.onDestroy();
    }

}
