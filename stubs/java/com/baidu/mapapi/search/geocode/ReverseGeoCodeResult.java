// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): point-to-address answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        /**
         * Baidu's AddressComponent also holds the street number; this stub keeps only these four
         * parts.
         */
        public String province, city, district, street;
    }

    private final List<PoiInfo> poiList = new ArrayList<>();
    private final AddressComponent addressDetail = new AddressComponent();

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
