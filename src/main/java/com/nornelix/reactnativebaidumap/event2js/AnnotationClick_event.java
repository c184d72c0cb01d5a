/*
 * Carries an annotation click from native code to JS. The constructor copies five fields of the
 * incoming map into a nested annotation map. dispatch then wraps that map with an action tag and
 * sends it as topAnnotationClick to the view given by viewTag.
 */
package com.nornelix.reactnativebaidumap.event2js;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.nornelix.reactnativebaidumap.atomFunc.ST;

public class AnnotationClick_event extends Event<AnnotationClick_event> {

    /**
     * The map is created when the field is initialised, before the constructor body runs, so the
     * puts below always have a map to write into.
     */
    WritableMap annotation = Arguments.createMap();

    public AnnotationClick_event(int viewTag, ReadableMap msg){
        super(viewTag);
        // Each field, latitude and longitude included, is stored with putString, so JS receives
        // all five values as strings.
        annotation.putString("id", ST.getString(msg, "id"));
        annotation.putString("title", ST.getString(msg, "title"));
        annotation.putString("subtitle", ST.getString(msg, "subtitle"));
        annotation.putString("latitude", ST.getString(msg, "latitude"));
        annotation.putString("longitude", ST.getString(msg, "longitude"));
    }

    //序列化，封装数据
    private WritableMap serializeEventData(){
        WritableMap event = Arguments.createMap();
        event.putString("action", "annotation-click");
        event.putMap("annotation", annotation);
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
        return "topAnnotationClick";    //和java中定义的名称一致？？？原理？？？
    }
}
