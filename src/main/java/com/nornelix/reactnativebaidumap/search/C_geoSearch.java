/*
 * Handles Baidu geocoder callbacks but acts only on reverse geocoding. A result becomes a payload
 * with a centerPoint map holding the address, an empty name and string coordinates. It also has a
 * poilist array of nearby points, each with coordinates, name and address. The payload is wrapped
 * in a ReverseGeoResultIncomming_event tagged with the manager's id and handed to the manager's
 * sendEvent. Forward geocoding results are accepted and dropped.
 */
package com.nornelix.reactnativebaidumap.search;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.nornelix.reactnativebaidumap.BaiduMapViewManager;
import com.nornelix.reactnativebaidumap.event2js.ReverseGeoResultIncomming_event;

import java.util.List;

//地址解析
public class C_geoSearch implements OnGetGeoCoderResultListener {

    private final ThemedReactContext reactContext;
    private final MapView view;
    private final BaiduMapViewManager baiduMapViewManager;

    public C_geoSearch(ThemedReactContext reactContext, MapView view, BaiduMapViewManager baiduMapViewManager) {
        this.reactContext = reactContext;
        this.view = view;
        this.baiduMapViewManager = baiduMapViewManager;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result only prints a message, so JS gets no event; any other result leads to one
        // event being sent.
        if (reverseGeoCodeResult == null ) {
            System.out.println("ReverseGeoCodeResult 信息为空!");
        }
        else {
            //封装返回的数据
            WritableMap data = Arguments.createMap();
            WritableMap centerPoint= Arguments.createMap();

            //获取中心点
            LatLng  jLatLng = reverseGeoCodeResult.getLocation();
            //地址信息
            String  jaddress = reverseGeoCodeResult.getAddress();
            centerPoint.putString("address", jaddress);  //地址
            // The name is sent as an empty string, which gives centerPoint the same four keys as
            // each poilist entry.
            centerPoint.putString("name", "");  //名字
            if (jLatLng != null) {
                centerPoint.putString("latitude", String.valueOf(jLatLng.latitude));  //维度
                centerPoint.putString("longitude", String.valueOf(jLatLng.longitude));  //经度
            }
            else {
                // A missing location still yields an event, with latitude and longitude set to
                // empty strings, so JS must handle "" as well as numeric strings.
                System.out.println("当前坐标数据为空,但是会继续返回数据");
                centerPoint.putString("latitude", "");  //维度
                centerPoint.putString("longitude", "");  //经度
            }

            //临近的兴趣点信息
            WritableArray poilist_array = Arguments.createArray();
            // A null POI list leaves poilist as an empty array rather than leaving the key out.
            List<PoiInfo> jpoilist = reverseGeoCodeResult.getPoiList();
            //获取周边POI方法
            if (jpoilist == null) {
                System.out.println("jpoilist 数据为空");
            }
            else {
                for (PoiInfo poiin: jpoilist) {
                    WritableMap poiinfo = Arguments.createMap();
                    //兴趣点坐标
                    poiinfo.putString("latitude", String.valueOf(poiin.location.latitude));  //维度
                    // Coordinates are strings here, so 39.915 becomes "39.915". A POI with a null
                    // location throws and stops the event from being sent.
                    poiinfo.putString("longitude", String.valueOf(poiin.location.longitude));  //经度
                    poiinfo.putString("name", poiin.name);  //名字
                    poiinfo.putString("address", poiin.address);  //地址
                    poilist_array.pushMap(poiinfo);
                }
            }

            //封装数据
            data.putMap("centerPoint", centerPoint);
            data.putArray("poilist", poilist_array);

            ReverseGeoResultIncomming_event new_event = new ReverseGeoResultIncomming_event(this.baiduMapViewManager.getId(), data);
            this.baiduMapViewManager.sendEvent(new_event);

        }

    }
}
