/*
 * Forwards a tap on the map to JS. The constructor keeps the tapped LatLng, and dispatch builds a
 * payload with the action in-map-click and a coordinate map. It sends this as topMapPress to the
 * view tag given.
 */
package com.nornelix.reactnativebaidumap.event2js;

import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

//地图上点击事件
public class OnMapPress extends Event<OnMapPress> {

    LatLng point = null;


    public OnMapPress(int viewTag, LatLng point){
        super(viewTag);
        this.point = point;
    }


    //序列化，封装数据
    private WritableMap serializeEventData(){
        WritableMap event = Arguments.createMap();
        event.putString("action", "in-map-click");
        WritableMap coordinate = Arguments.createMap();
        // Coordinates go out as strings, so a point at 31.23, 121.47 becomes
        // {"latitude":"31.23","longitude":"121.47"}. A null point makes this throw when the event
        // is dispatched, not when it is built.
        coordinate.putString("latitude", String.valueOf(point.latitude));
        coordinate.putString("longitude", String.valueOf(point.longitude));
        event.putMap("coordinate", coordinate);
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
        return "topMapPress";    //和java中定义的名称一致？？？原理？？？
    }

}
