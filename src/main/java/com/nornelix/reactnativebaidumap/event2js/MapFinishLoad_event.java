/*
 * Tells JS that the map finished loading: dispatch sends the view tag given to the constructor a
 * topMapFinishLoad event whose payload holds only the action string map-finish-load.
 */
package com.nornelix.reactnativebaidumap.event2js;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class MapFinishLoad_event extends Event<MapFinishLoad_event> {
    String value = "";
    public MapFinishLoad_event(int viewTag, String value){
        super(viewTag);
        this.value = value;
    }

    //序列化，封装数据
    private WritableMap serializeEventData(){
        WritableMap event = Arguments.createMap();
        event.putString("action", "map-finish-load");
        return event;
    }

    //覆盖dispatch方法，接收事件到js中
    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // serializeEventData builds a new map on each call, so every delivery sends its own copy.
        rctEventEmitter.receiveEvent(getViewTag(),getEventName(),serializeEventData());
    }

    //定义RN上层中的事件名称
    @Override
    public String getEventName() {
        return "topMapFinishLoad";    //和java中定义的名称一致？？？原理？？？
    }
}
