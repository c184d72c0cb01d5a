/*
 * Runs the native module and a map view once under Robolectric and prints what each call leaves
 * behind instead of asserting it. Its steps mirror NoNameTest and BaiduMapViewTest, so the printed
 * values can be read against those tests' expectations.
 */
package com.ai.noname;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.nornelix.reactnativebaidumap.atomFunc.ST;
import com.nornelix.reactnativebaidumap.event2js.A_event;
import com.nornelix.reactnativebaidumap.event2js.EventRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.ai.noname.ReactHost.map;
import static com.ai.noname.ReactHost.array;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does React Native's part, as its JS side would: calls each SystemExtension method and drives a
 * BaiduMapView, printing what comes back to JS. Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Prints a callback's arguments as a JS call: [buttonClicked, buttonNegative] becomes
     * (buttonClicked, buttonNegative), because the regex strips only the outer brackets.
     */
    private static Callback print(final String name) {
        return args -> System.out.println("JS " + name + "(" + Arrays.toString(args).replaceAll("^\\[|\\]$", "") + ")");
    }

    /**
     * Robolectric hands out each started intent only once, so this must directly follow the call
     * that started it.
     */
    private static void printStarted(ReactHost host) {
        Intent intent = shadowOf(host.application).getNextStartedActivity();
        System.out.println("started: " + intent + " extras " + intent.getExtras());
    }

    @Test
    public void run() throws Exception {
        ReactHost host = new ReactHost(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes the activity current so that dialogs and status-bar calls have a window; with no
        // activity, the dialogs go to their error callback.
        host.reactContext.onHostResume(activity);
        // Registers a launchable entry and a badge receiver before the badge calls, as
        // badgeCountReachesLauncher does.
        host.playLauncher();
        NoName module = host.module;
        System.out.println("== SystemExtension (" + module.getName() + ")");

        module.show("你好");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        module.openWebBrowser("https://example.com/");
        printStarted(host);
        module.setBadgeCount(5);
        module.resetBadgeCount();
        for (Intent broadcast : shadowOf(host.application).getBroadcastIntents()) {
            System.out.println("broadcast: " + broadcast + " badge_count " + broadcast.getIntExtra("badge_count", -1));
        }
        module.openKeyBoard();
        System.out.println("soft keyboard shown: " + shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        module.openNotifyView();
        printStarted(host);
        module.getAppVersion(print("getAppVersion callback"));
        module.getPushNotify(print("getPushNotify callback"));
        module.getAppVersionEvent("appVersion");

        // showAlert takes the action callback before the error callback, and showPrompt the
        // reverse, hence the order of the labels.
        module.showAlert(map("title", "提示", "message", "确定吗?", "buttonPositive", "确定", "buttonNegative", "取消"),
                print("showAlert onAction"), print("showAlert onError"));
        ReactHost.click(AlertDialog.BUTTON_NEGATIVE);
        module.showPrompt(map("title", "电话", "message", "010", "keyboardType", "phone-pad", "buttonPositive", "好"),
                print("showPrompt onError"), print("showPrompt onAction"));
        // The message 010 prefills the phone-pad input, so the positive press reports
        // (buttonClicked, buttonPositive, 010).
        ReactHost.click(AlertDialog.BUTTON_POSITIVE);

        // Only the exact mode Light turns on dark icons; any other value clears the flag.
        module.setBarText(map("mode", "Light"));
        System.out.println("light status bar: "
                + ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0));
        module.setBarColor(map("StatusBarColor", "#3366CC"));
        System.out.println("status bar colour: #" + Integer.toHexString(activity.getWindow().getStatusBarColor()));

        System.out.println("== BaiduMapView (" + host.manager.getName() + ")");
        // Tag 7, laid out at 1000 × 800, so the centre pixel (500, 400) shows 39.915, 116.404 at
        // zoom 15.
        MapView view = host.createMap(activity, 7);
        // Tiananmen's coordinates arrive as strings, one in degrees, minutes and seconds, and
        // Wangfujing's as doubles, so setAnnotations meets both forms.
        WritableMap tiananmen = map("id", "1", "title", "天安门", "subtitle", "广场", "latitude", "39°54′31.392\"", "longitude", "116.3975");
        WritableArray annotations = array(tiananmen);
        WritableMap wangfujing = map("id", "2", "title", "王府井", "subtitle", "步行街");
        wangfujing.putDouble("latitude", 39.9149);
        wangfujing.putDouble("longitude", 116.4108);
        annotations.pushMap(wangfujing);
        host.manager.updateProperty(view, "annotations", annotations);
        // A tap 400 pixels left of and 300 above the centre, away from both markers, gives
        // onMapPress near 39.9279, 116.3868 at about 4.29e-5 degrees per pixel.
        ReactHost.touch(view, 100, 100, 100, 100);
        // Tiananmen lies 0.0065 degrees west and 0.0063 south of the map's centre: 152 pixels left, 146 down.
        ReactHost.touch(view, 348, 546, 348, 546);
        System.out.println("info window shown: " + (view.getMap().getInfoWindow() != null));
        // A down at the centre, then a move and an up at (400, 300), drags the map 100 pixels each
        // way and ends with onCurRegionIncomming.
        ReactHost.touch(view, 500, 400, 400, 300, 400, 300);
        host.manager.receiveCommand(view, host.manager.getCommandsMap().get("searchPoi"), array(map("city", "北京", "keyword", "公园")));
        // Same point as reverseGeoCodeSendsAddressAndNearbyPois, so the reply should match that
        // test's address and three POIs.
        host.manager.receiveCommand(view, host.manager.getCommandsMap().get("reverseGeoCode"),
                array(map("latitude", "39.9163", "longitude", "116.3972")));
        new EventRoot(new ThemedReactContext(host.reactContext, activity), view).sendEvent("custom-event", map("hello", "JS"));
        // Arrives as ondadada for view 7, since getId gives the tag of the view made last.
        host.manager.sendEvent(new A_event(host.manager.getId()));

        System.out.println("== ST");
        System.out.println("convertToDegree(30°15′36\") = " + ST.convertToDegree("30°15′36\""));
        System.out.println("gpsInfoConvert(30.5) = " + ST.gpsInfoConvert(30.5));
        Bitmap scaled = ST.fitBitmap(ST.ReadBitmapById(activity, R.drawable.location_tips), 24);
        System.out.println("fitBitmap(location_tips, 24) = " + scaled.getWidth() + " x " + scaled.getHeight());
        GeoPoint center = ST.getCenterPoint(39915000, 116404000);
        GeoPoint corner = ST.getRightDown(center, 1001, 2000);
        System.out.println("getRightDown(39915000, 116404000; 1001, 2000) = " + corner.getLatitudeE6() + ", " + corner.getLongitudeE6());
    }
}
