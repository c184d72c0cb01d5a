// Stand-in for the Baidu map SDK: only what this project calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchServer;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener = null;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the server; its answer goes to the listener.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        listener.onGetPoiResult(new PoiResult(SearchServer.searchInCity(option.city, option.keyword)));
        return true;
    }
}
