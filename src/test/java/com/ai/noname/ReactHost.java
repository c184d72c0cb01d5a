package com.ai.noname;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.nornelix.reactnativebaidumap.BaiduMapViewManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays React Native's part for the example and the tests: a React context over the application
 * whose JS side records (and, when asked, prints) what it receives, the package's module and view
 * manager, and touches on a view.
 */
public class ReactHost {
    public final Application application = RuntimeEnvironment.getApplication();
    public final ReactApplicationContext reactContext = new ReactApplicationContext(application);
    public final NoName module;
    public final BaiduMapViewManager manager;
    /** What JS got: {event name, data} from the device emitter, {registration name, tag, event} from views. */
    public final List<Object[]> deviceEvents = new ArrayList<>();
    public final List<Object[]> viewEvents = new ArrayList<>();

    public ReactHost(final boolean print) {
        NoNamePackage reactPackage = new NoNamePackage();
        module = (NoName) reactPackage.createNativeModules(reactContext).get(0);
        manager = (BaiduMapViewManager) reactPackage.createViewManagers(reactContext).get(0);
        final Map<String, Object> registrations = manager.getExportedCustomDirectEventTypeConstants();
        reactContext.setJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class, (name, data) -> {
            deviceEvents.add(new Object[]{name, data});
            if (print) {
                System.out.println("JS device event " + name + ": " + data);
            }
        });
        reactContext.setJSModule(RCTEventEmitter.class, (tag, name, event) -> {
            Object registration = ((Map<?, ?>) registrations.get(name)).get("registrationName");
            viewEvents.add(new Object[]{registration, tag, event});
            if (print) {
                System.out.println("JS " + registration + " of view " + tag + ": " + event);
            }
        });
        reactContext.addNativeModule(UIManagerModule.class, new UIManagerModule(reactContext));
    }

    /** A JS object of strings, as JS hands it in. */
    public static WritableMap map(String... keysAndValues) {
        WritableMap map = Arguments.createMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static WritableArray array(WritableMap map) {
        WritableArray array = Arguments.createArray();
        array.pushMap(map);
        return array;
    }

    public ReadableMap lastViewEvent(String registrationName) {
        for (int i = viewEvents.size() - 1; i >= 0; i--) {
            if (viewEvents.get(i)[0].equals(registrationName)) {
                return (ReadableMap) viewEvents.get(i)[2];
            }
        }
        return null;
    }

    /**
     * A map view made for the JS component with the tag, laid out at 1000 x 800 pixels.
     */
    public MapView createMap(Activity activity, int tag) {
        MapView view = manager.createView(tag, new ThemedReactContext(reactContext, activity));
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 800);
        return view;
    }

    public static void touch(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action, xy[i], xy[i + 1], 0));
        }
    }

    /**
     * Clicks a button of the dialog shown last and runs what the click posted.
     */
    public static void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The launcher: a launchable entry for the app and a launcher package that receives the
     * badge broadcast.
     */
    public void playLauncher() throws Exception {
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        ComponentName main = new ComponentName(application, "com.ai.noname.MainActivity");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter("android.intent.action.MAIN");
        launcher.addCategory("android.intent.category.LAUNCHER");
        packageManager.addIntentFilterForActivity(main, launcher);
        ComponentName badgeReceiver = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        packageManager.addReceiverIfNotPresent(badgeReceiver);
        packageManager.addIntentFilterForReceiver(badgeReceiver, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
    }
}
