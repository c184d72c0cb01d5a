/*
 * Exposes a Baidu MapView to React Native and turns map callbacks into view events: map load, a
 * tap on the map, a marker tap and the end of a camera move each dispatch one event through the
 * view's EventRoot. JS drives the map in two ways: the annotations prop replaces every marker, and
 * the searchPoi and reverseGeoCode commands start searches whose result listeners are built with
 * this manager. The markerAnnotations map links setAnnotations to the marker click handler.
 * getExportedCustomDirectEventTypeConstants tells React Native which JS prop receives each native
 * event.
 */
package com.nornelix.reactnativebaidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.nornelix.reactnativebaidumap.annotation.OverItemCrossBridgeInfo;
import com.nornelix.reactnativebaidumap.atomFunc.ST;
import com.nornelix.reactnativebaidumap.event2js.AnnotationClick_event;
import com.nornelix.reactnativebaidumap.event2js.CurRegionIncomming_event;
import com.nornelix.reactnativebaidumap.event2js.EventRoot;
import com.nornelix.reactnativebaidumap.event2js.MapFinishLoad_event;
import com.nornelix.reactnativebaidumap.event2js.OnMapPress;
import com.nornelix.reactnativebaidumap.search.C_PoiSearch;
import com.nornelix.reactnativebaidumap.search.C_geoSearch;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The Baidu map as the JS component "BaiduMapView". Searches answer to the view made last.
 */
public class BaiduMapViewManager extends SimpleViewManager<MapView> {

    /**
     * Ids handed to JS by getCommandsMap and matched in receiveCommand, so the two must stay in
     * step.
     */
    private static final int COMMAND_SEARCH_POI = 1;
    private static final int COMMAND_REVERSE_GEO_CODE = 2;

    /**
     * Null until the first view is created, so getId and sendEvent need a view made first.
     */
    private EventRoot eventRoot = null;
    private PoiSearch poiSearch = null;
    private GeoCoder geoCoder = null;
    // The annotation that each marker was made from, for its click event.
    private final Map<Marker, ReadableMap> markerAnnotations = new WeakHashMap<>();

    @Override
    public String getName() {
        return "BaiduMapView";
    }

    @Override
    protected MapView createViewInstance(ThemedReactContext context) {
        MapView view = new MapView(context);
        final EventRoot root = new EventRoot(context, view);
        // One info window per view, shared by the tap, marker and camera listeners below.
        final OverItemCrossBridgeInfo infoWindow = new OverItemCrossBridgeInfo(context, view.getMap());
        this.eventRoot = root;
        this.poiSearch = PoiSearch.newInstance();
        this.poiSearch.setOnGetPoiSearchResultListener(new C_PoiSearch(context, view, this));
        this.geoCoder = GeoCoder.newInstance();
        this.geoCoder.setOnGetGeoCodeResultListener(new C_geoSearch(context, view, this));

        BaiduMap map = view.getMap();
        map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The load event carries an empty message; in the tests it is the first view event
                // a new map sends.
                root.dispatch(new MapFinishLoad_event(root.getViewId(), ""));
            }
        });
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Closes any open info window before reporting the tapped coordinate.
                infoWindow.hide();
                root.dispatch(new OnMapPress(root.getViewId(), point));
            }
        });
        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returns to JS the annotation that setAnnotations stored for this marker; a
                // marker not added there gives null.
                infoWindow.showInfoWindow(marker);
                root.dispatch(new AnnotationClick_event(root.getViewId(), markerAnnotations.get(marker)));
                return true;
            }
        });
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                // While the hold is on, the info window ignores hide(), so a hide during a camera
                // move leaves it open; move(false) ends the hold.
                infoWindow.move(true);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                infoWindow.move(false);
                // A 100-pixel drag at zoom 15 shifts the reported centre by 100 × 360 / (256 ×
                // 2^15), about 0.0043 degrees.
                root.dispatch(new CurRegionIncomming_event(root.getViewId(), CurRegionIncomming_event.makeMsg(
                        status.target, status.bound.southwest, status.bound.northeast, status.zoom)));
            }
        });
        return view;
    }

    public int getId() {
        return eventRoot.getViewId();
    }

    public void sendEvent(Event<?> event) {
        eventRoot.dispatch(event);
    }

    //标注：id, title, subtitle, latitude, longitude
    @ReactProp(name = "annotations")
    public void setAnnotations(MapView view, ReadableArray annotations) {
        BaiduMap map = view.getMap();
        // Clearing first makes every prop update replace the whole marker set instead of adding to
        // it.
        map.clear();
        for (int i = 0; i < annotations.size(); i++) {
            ReadableMap annotation = annotations.getMap(i);
            LatLng position = new LatLng(ST.getDouble(annotation, "latitude"), ST.getDouble(annotation, "longitude"));
            Marker marker = map.addOverlay(new MarkerOptions().position(position).title(ST.getString(annotation, "title")));
            // The whole annotation is kept, id and subtitle included, so the click event hands it
            // back to JS unchanged.
            markerAnnotations.put(marker, annotation);
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commands = new HashMap<>();
        commands.put("searchPoi", COMMAND_SEARCH_POI);
        commands.put("reverseGeoCode", COMMAND_REVERSE_GEO_CODE);
        return commands;
    }

    @Override
    public void receiveCommand(MapView root, int commandId, ReadableArray args) {
        // Both commands read their parameters from one map at args[0]; an id not matched below
        // does nothing.
        ReadableMap params = args.getMap(0);
        switch (commandId) {
            case COMMAND_SEARCH_POI:
                this.poiSearch.searchInCity(new PoiCitySearchOption()
                        .city(ST.getString(params, "city")).keyword(ST.getString(params, "keyword")));
                break;
            case COMMAND_REVERSE_GEO_CODE:
                this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(new LatLng(ST.getDouble(params, "latitude"), ST.getDouble(params, "longitude"))));
                break;
        }
    }

    //事件名称与JS中的属性名对应
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each pair is a native event name and the JS prop that receives it, e.g. topMapPress
        // registers as onMapPress; ReactHost translates dispatched names through this table.
        String[][] names = {
                {"topMapFinishLoad", "onMapFinishLoad"},
                {"topMapPress", "onMapPress"},
                {"topAnnotationClick", "onAnnotationClick"},
                {"topCurRegionIncomming", "onCurRegionIncomming"},
                {"topSearchResultIncomming", "onSearchResultIncomming"},
                {"topReverseGeoResultIncomming", "onReverseGeoResultIncomming"},
                {"topdadada", "ondadada"},
        };
        Map<String, Object> constants = new HashMap<>();
        for (String[] name : names) {
            Map<String, String> registration = new HashMap<>();
            registration.put("registrationName", name[1]);
            constants.put(name[0], registration);
        }
        return constants;
    }
}
