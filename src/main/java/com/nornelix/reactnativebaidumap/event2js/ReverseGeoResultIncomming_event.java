/*
 * Carries a reverse-geocoding result to JS. The caller supplies a ready map, and dispatch nests it
 * under location with the action reverse-geo-result-incomming. It sends this as
 * topReverseGeoResultIncomming to the view tag given.
 */
package com.nornelix.reactnativebaidumap.event2js;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ReverseGeoResultIncomming_event extends Event<ReverseGeoResultIncomming_event> {

    WritableMap location = null;

    public ReverseGeoResultIncomming_event(int viewTag, WritableMap location){
        super(viewTag);
        this.location = location;
    }


    //序列化，封装数据
    private WritableMap serializeEventData(){
        WritableMap event = Arguments.createMap();
        event.putString("action", "reverse-geo-result-incomming");
        // The contents and shape of location are whatever the caller built; this class adds only
        // the action key around it.
        event.putMap("location", location);
        return event;
    }

    //覆盖dispatch方法，接收事件到js中
    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(),getEventName(),serializeEventData());
    }

    //定义RN上层中的事件名称
    @Override
    public String getEventName() {
        return "topReverseGeoResultIncomming";    //和java中定义的名称一致？？？原理？？？
    }
}
