/*
 * Receives Baidu POI search results and turns each hit into a map of id, name, address, latitude
 * and longitude, collected in an array. When at least one hit exists, the array goes to JS as a
 * SearchResultIncomming_event tagged with the manager's id and sent through the manager. Otherwise
 * only a console line is printed. Indoor and detail results are accepted but ignored.
 */
package com.nornelix.reactnativebaidumap.search;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.nornelix.reactnativebaidumap.BaiduMapViewManager;
import com.nornelix.reactnativebaidumap.event2js.SearchResultIncomming_event;

import java.util.List;

public class C_PoiSearch implements OnGetPoiSearchResultListener {

    private final ThemedReactContext reactContext;
    private final MapView view;
    private final BaiduMapViewManager baiduMapViewManager;

    public C_PoiSearch(ThemedReactContext reactContext, MapView view, BaiduMapViewManager baiduMapViewManager) {
        this.reactContext = reactContext;
        this.view = view;
        this.baiduMapViewManager = baiduMapViewManager;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        WritableArray poi_list = Arguments.createArray();
        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
        // A null or empty list sends no event at all, so JS receives nothing for a search with no
        // hits.
        if (poiInfoList != null && poiInfoList.size() >= 1) {
            for (PoiInfo poiInfo: poiInfoList) {
                WritableMap poi = Arguments.createMap();
                poi.putString("id", poiInfo.uid);
                poi.putString("name", poiInfo.name);
                poi.putString("address", poiInfo.address);
                // Unlike the other payloads here, coordinates are stored as doubles, so JS gets
                // numbers. A hit whose location is null throws here.
                poi.putDouble("latitude", poiInfo.location.latitude);
                poi.putDouble("longitude", poiInfo.location.longitude);


                poi_list.pushMap(poi);
            }
            // The event is tagged with baiduMapViewManager.getId() and handed to that manager's
            // sendEvent for delivery.
            SearchResultIncomming_event new_event = new SearchResultIncomming_event(this.baiduMapViewManager.getId(), poi_list);
            this.baiduMapViewManager.sendEvent(new_event);
        }
        else {
            System.out.println("setOnGetPoiSearchResultListener 没有数据!");
        }

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }
}
