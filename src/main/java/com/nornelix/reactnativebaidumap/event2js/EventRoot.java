/*
 * Holds a React context and a map view and offers two routes to JS. dispatch queues a view Event
 * on the UI manager's event dispatcher, and the target is the event's own view tag. sendEvent
 * instead emits a named global event through the device event emitter and is not tied to any view.
 */
package com.nornelix.reactnativebaidumap.event2js;

import com.baidu.mapapi.map.MapView;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;

//向JS层推送事件
public class EventRoot {
    ThemedReactContext reactContext = null;
    MapView view = null;

    public EventRoot(ThemedReactContext reactContext, MapView view){
        this.reactContext = reactContext;
        this.view = view;
    }

    // 利用事件分发机制推送事件
    public void dispatch(Event<?> event) {
        getEventDispatcher().dispatchEvent(event);
    }


    // 获取事件分发器
    public EventDispatcher getEventDispatcher() {
        // The dispatcher is fetched on every call rather than cached, so each dispatch goes
        // through getNativeModule.
        return reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
    }


    public ThemedReactContext getReactContext() {
        return reactContext;
    }

    public MapView getView() {
        return view;
    }

    public int getViewId(){
        return view.getId();
    }

    public void sendEvent(String eventName, Object params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

}
