/*
 * Delivers a list of search results to JS. The constructor takes a prepared array, and dispatch
 * wraps it under results with the action search-result-incomming. It sends this as
 * topSearchResultIncomming to the view tag given.
 */
package com.nornelix.reactnativebaidumap.event2js;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class SearchResultIncomming_event extends Event<SearchResultIncomming_event> {

    /**
     * The caller builds this array; for POI searches each element is a map with id, name, address
     * and numeric coordinates.
     */
    WritableArray results = null;

    public SearchResultIncomming_event(int viewTag, WritableArray results){
        super(viewTag);
        this.results = results;
    }


    //序列化，封装数据
    private WritableMap serializeEventData(){
        WritableMap event = Arguments.createMap();
        //一般一级的event，还标识action
        event.putString("action", "search-result-incomming");
        //一般多级的event，标识results
        event.putArray("results", results);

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
        return "topSearchResultIncomming";    //和java中定义的名称一致？？？原理？？？
    }
}
