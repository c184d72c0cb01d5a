/*
 * Builds a fixed payload and delivers it to JS as a React Native view event named topdadada, aimed
 * at the view whose tag is passed to the constructor. dispatch calls serializeEventData each time
 * it runs, so every delivery gets a freshly created map.
 */
package com.nornelix.reactnativebaidumap.event2js;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class A_event extends Event<A_event> {
    public A_event(int viewTag){
        super(viewTag);
    }

    //序列化，封装数据
    private WritableMap serializeEventData(){
        WritableMap event = Arguments.createMap();
        event.putString("dadada", "dadada_data");
        Log.d("****", "position="+"gaga");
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
        return "topdadada";    //和java中定义的名称一致？？？原理？？？
    }
}
