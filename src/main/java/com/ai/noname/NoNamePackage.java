/*
 * Supplies React Native with exactly one native module and one view manager, each created anew on
 * every call rather than shared between calls.
 */
package com.ai.noname;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.nornelix.reactnativebaidumap.BaiduMapViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the SystemExtension module and the BaiduMapView view with React Native.
 */
public class NoNamePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // ReactHost casts element 0 of this list to NoName, so that entry has to stay first.
        return Arrays.<NativeModule>asList(new NoName(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new BaiduMapViewManager());
    }
}
