/*
 * Drives BaiduMapViewManager through ReactHost on a real laid-out view and checks what reaches JS:
 * tests tap or drag the view, set the annotations prop or send commands, then read the recorded
 * view events. The map-load event from setUp is already in viewEvents, so counts start at one and
 * later events follow from index 1. Expected coordinates come from the zoom-15 pixel scale, and
 * the remaining tests check the helper functions and the info window's hold during camera moves.
 */
package com.nornelix.reactnativebaidumap;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ai.noname.ReactHost;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.nornelix.reactnativebaidumap.annotation.OverItemCrossBridgeInfo;
import com.nornelix.reactnativebaidumap.atomFunc.ST;
import com.nornelix.reactnativebaidumap.event2js.A_event;
import com.nornelix.reactnativebaidumap.event2js.EventRoot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static com.ai.noname.ReactHost.map;
import static com.ai.noname.ReactHost.array;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapViewTest {
    // The map starts at 39.915, 116.404, zoom 15, on a 1000 x 800 view.
    private static final double DEGREES_PER_PIXEL = 360 / (256 * Math.pow(2, 15));
    private ReactHost host;
    private Activity activity;
    private MapView view;

    @Before
    public void setUp() {
        host = new ReactHost(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Tag 7 at 1000 × 800; laying the view out fires the load event.
        view = host.createMap(activity, 7);
    }

    private void command(String name, WritableMap params) {
        // Looks the id up by name and wraps params as the single map that receiveCommand reads at
        // args[0].
        host.manager.receiveCommand(view, host.manager.getCommandsMap().get(name), array(params));
    }

    private void annotateCentre() throws Exception {
        // 39°54′54" is 39 + 54/60 + 54/3600 = 39.915, the starting latitude, so the marker sits at
        // the centre pixel (500, 400).
        host.manager.updateProperty(view, "annotations",
                array(map("id", "a1", "title", "Gate", "subtitle", "South", "latitude", "39°54′54\"", "longitude", "116.404")));
    }

    @Test
    public void mapLoadsOnceLaidOut() {
        assertEquals(1, host.viewEvents.size());
        assertEquals("onMapFinishLoad", host.viewEvents.get(0)[0]);
        assertEquals(7, host.viewEvents.get(0)[1]);
        assertEquals("map-finish-load", host.lastViewEvent("onMapFinishLoad").getString("action"));
    }

    @Test
    public void tapOnMapSendsCoordinateAndClosesInfoWindow() throws Exception {
        annotateCentre();
        // Tapping the centre hits the marker and opens its info window.
        ReactHost.touch(view, 500, 400, 500, 400);
        assertNotNull(view.getMap().getInfoWindow());
        // 200 pixels above the centre: latitude 39.915 + 200 × 4.29e-5 ≈ 39.9236 with longitude
        // unchanged, and the map tap also closes the window.
        ReactHost.touch(view, 500, 200, 500, 200);
        assertNull(view.getMap().getInfoWindow());
        ReadableMap coordinate = host.lastViewEvent("onMapPress").getMap("coordinate");
        assertEquals(39.915 + 200 * DEGREES_PER_PIXEL, Double.parseDouble(coordinate.getString("latitude")), 1e-9);
        assertEquals("116.404", coordinate.getString("longitude"));
    }

    @Test
    public void annotationTapOpensInfoWindowAndSendsFields() throws Exception {
        annotateCentre();
        // Five pixels off the centre still hits the marker; the event returns the annotation map
        // as given, degree string included.
        ReactHost.touch(view, 505, 395, 505, 395);
        assertNotNull(view.getMap().getInfoWindow());
        assertEquals("{id=a1, title=Gate, subtitle=South, latitude=39°54′54\", longitude=116.404}",
                host.lastViewEvent("onAnnotationClick").getMap("annotation").toString());
    }

    @Test
    public void dragMovesMapAndSendsRegion() {
        // Dragging from the centre to (400, 300) brings the point that was at (600, 500) to the
        // centre, which is 100 pixels south and east.
        ReactHost.touch(view, 500, 400, 400, 300, 400, 300);
        ReadableMap location = host.lastViewEvent("onCurRegionIncomming").getMap("location");
        double latitude = 39.915 - 100 * DEGREES_PER_PIXEL;
        double longitude = 116.404 + 100 * DEGREES_PER_PIXEL;
        assertEquals(longitude, Double.parseDouble(location.getMap("centerPoint").getString("longitude")), 1e-9);
        assertEquals("15.0", location.getMap("centerPoint").getString("zoomLevel"));
        // The corners lie half the view away from the centre: 400 pixels in latitude and 500 in
        // longitude.
        assertEquals(latitude - 400 * DEGREES_PER_PIXEL, Double.parseDouble(location.getMap("leftDownPoint").getString("latitude")), 1e-9);
        assertEquals(longitude + 500 * DEGREES_PER_PIXEL, Double.parseDouble(location.getMap("rightUpPonit").getString("longitude")), 1e-9);
    }

    @Test
    public void searchPoiSendsHits() {
        command("searchPoi", map("city", "北京", "keyword", "站"));
        ReadableArray results = host.lastViewEvent("onSearchResultIncomming").getArray("results");
        assertEquals(2, results.size());
        assertEquals("北京站", results.getMap(0).getString("name"));
        assertEquals("北京西站", results.getMap(1).getString("name"));
        assertEquals(39.9042, results.getMap(0).getDouble("latitude"), 0);
    }

    @Test
    public void reverseGeoCodeSendsAddressAndNearbyPois() {
        command("reverseGeoCode", map("latitude", "39.9163", "longitude", "116.3972"));
        ReadableMap location = host.lastViewEvent("onReverseGeoResultIncomming").getMap("location");
        assertEquals("北京市东城区景山前街4号", location.getMap("centerPoint").getString("address"));
        assertEquals("39.9163", location.getMap("centerPoint").getString("latitude"));
        ReadableArray pois = location.getArray("poilist");
        assertEquals("[故宫博物院, 天安门, 景山公园]", "[" + pois.getMap(0).getString("name") + ", "
                + pois.getMap(1).getString("name") + ", " + pois.getMap(2).getString("name") + "]");
        assertEquals(3, pois.size());
    }

    @Test
    public void eventRootAndAEventReachJs() {
        // EventRoot.sendEvent goes to the device emitter, not to viewEvents.
        new EventRoot(new ThemedReactContext(host.reactContext, activity), view).sendEvent("ping", map("a", "b"));
        assertEquals("ping", host.deviceEvents.get(0)[0]);
        assertEquals("{a=b}", host.deviceEvents.get(0)[1].toString());
        host.manager.sendEvent(new A_event(host.manager.getId()));
        // Index 1 because the load event is index 0; tag 7 is the view setUp made, which is the
        // one getId reports.
        assertEquals(7, host.viewEvents.get(1)[1]);
        assertEquals("dadada_data", host.lastViewEvent("ondadada").getString("dadada"));
    }

    @Test
    public void stHelpers() {
        // 30 + 15/60 + 36/3600 = 30.26.
        assertEquals(30.26, ST.convertToDegree("30°15′36\""), 1e-6);
        // The sign of -30.5 is dropped, giving 30°, 30′ and 0″ as rationals over 1.
        assertEquals("30/1,30/1,0/1", ST.gpsInfoConvert(-30.5));
        Locale locale = Locale.getDefault();
        // A German locale writes decimals with a comma, and the expected text must not change;
        // finally restores the default locale for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 30.2601 is 30° 15′ 36.36″, expected with the whole seconds 36.
            assertEquals("30/1,15/1,36/1", ST.gpsInfoConvert(30.2601));
        } finally {
            Locale.setDefault(locale);
        }
        WritableMap number = Arguments.createMap();
        number.putDouble("n", 2);
        assertEquals("2.0", ST.getString(number, "n"));
        GeoPoint corner = ST.getLeftUp(ST.getCenterPoint(1000, 2000), 11, 21);
        // The corner is the centre plus half the first span and minus half the second, each half
        // rounded down: 1000 + 5 and 2000 − 10.
        assertEquals(1005, corner.getLatitudeE6(), 0);
        assertEquals(1990, corner.getLongitudeE6(), 0);
    }

    @Test
    public void searchWithNoHitsSendsNoEvent() {
        command("searchPoi", map("city", "上海", "keyword", "公园"));
        // No hits send no event, so only the load event remains.
        assertEquals(1, host.viewEvents.size());
    }

    @Test
    public void reverseGeoCodeFarFromPoisSendsEmptyPoilist() {
        command("reverseGeoCode", map("latitude", "31.2", "longitude", "121.3"));
        ReadableMap location = host.lastViewEvent("onReverseGeoResultIncomming").getMap("location");
        assertEquals("上海市静安区秣陵路303号", location.getMap("centerPoint").getString("address"));
        // The address still arrives, with an empty poilist.
        assertEquals(0, location.getArray("poilist").size());
    }

    @Test
    public void infoWindowStaysUpWhileMapMoves() {
        OverItemCrossBridgeInfo info = new OverItemCrossBridgeInfo(activity, view.getMap());
        Marker marker = view.getMap().addOverlay(new MarkerOptions().position(new LatLng(39.915, 116.404)).title("t"));
        info.showInfoWindow(marker);
        // While held by move(true), hide() leaves the window open; after move(false) it closes.
        info.move(true);
        info.hide();
        assertNotNull(view.getMap().getInfoWindow());
        info.move(false);
        info.hide();
        assertNull(view.getMap().getInfoWindow());
    }

    @Test
    public void getDoubleReadsNumbersStringsAndDegrees() {
        WritableMap values = map("text", "2.25", "degrees", "30°15′36\"");
        values.putDouble("number", 1.5);
        assertEquals(1.5, ST.getDouble(values, "number"), 0);
        assertEquals(2.25, ST.getDouble(values, "text"), 0);
        assertEquals(30.26, ST.getDouble(values, "degrees"), 1e-6);
        // A missing key reads as 0.
        assertEquals(0, ST.getDouble(values, "missing"), 0);
    }

    @Test
    public void fitBitmapScalesHeightWithWidth() {
        Bitmap scaled = ST.fitBitmap(ST.ReadBitmapById(activity, R.drawable.location_tips), 24);
        assertEquals(24, scaled.getWidth());
        assertEquals(16, scaled.getHeight());
    }
}
