/*
 * Reports the visible map region to JS. Callers first build the payload with the static makeMsg
 * from the centre point, the lower-left and upper-right corners and the zoom level, then pass it
 * to the constructor. dispatch nests it under location with the action current-region-incomming
 * and sends it as topCurRegionIncomming to the view tag given.
 */
package com.nornelix.reactnativebaidumap.event2js;

import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class CurRegionIncomming_event extends Event<CurRegionIncomming_event> {

    WritableMap location = null;

    public CurRegionIncomming_event(int viewTag, WritableMap location){
        super(viewTag);
        this.location = location;
    }


    /**
     * Every number is turned into a string with String.valueOf, so a latitude of 39.9 arrives in
     * JS as "39.9" and a zoom of 15.0f as "15.0". A null LatLng argument throws a
     * NullPointerException when its field is read.
     */
    public static WritableMap makeMsg(LatLng centerPointLatLng, LatLng leftDownLatLng, LatLng rightUpLatLng, float zoomLevel) {
        //封装返回的数据
        WritableMap data = Arguments.createMap();
        WritableMap centerPoint= Arguments.createMap();
        WritableMap leftDownPoint= Arguments.createMap();
        WritableMap rightUpPonit= Arguments.createMap();
        //获取中心点
        centerPoint.putString("latitude", String.valueOf(centerPointLatLng.latitude));
        centerPoint.putString("longitude", String.valueOf(centerPointLatLng.longitude));
        // The zoom level sits inside centerPoint rather than at the top level of the payload.
        centerPoint.putString("zoomLevel", String.valueOf(zoomLevel));//当前的缩放级别
        //获取左下点
        leftDownPoint.putString("latitude", String.valueOf(leftDownLatLng.latitude));
        leftDownPoint.putString("longitude", String.valueOf(leftDownLatLng.longitude));
        //右上点
        rightUpPonit.putString("latitude", String.valueOf(rightUpLatLng.latitude));
        rightUpPonit.putString("longitude", String.valueOf(rightUpLatLng.longitude));
        //封装数据
        data.putMap("centerPoint", centerPoint);
        data.putMap("leftDownPoint", leftDownPoint);
        // The key is spelled rightUpPonit, so JS must read it under that exact spelling.
        data.putMap("rightUpPonit", rightUpPonit);
        return data;
    }


    //序列化，封装数据
    private WritableMap serializeEventData(){
        WritableMap event = Arguments.createMap();
        event.putString("action", "current-region-incomming");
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
        return "topCurRegionIncomming";    //和java中定义的名称一致？？？原理？？？
    }
}
