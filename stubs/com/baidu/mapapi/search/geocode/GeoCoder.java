// Stand-in for the Baidu map SDK: only what this project calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchServer;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener = null;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the server for the address at the location (the nearest POI's) and the POIs nearby;
     * its answer goes to the listener.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        PoiInfo nearest = SearchServer.nearest(option.location);
        List<PoiInfo> nearby = SearchServer.nearby(option.location);
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location, nearest.address,
                nearby.isEmpty() ? null : nearby));
        return true;
    }
}
