// Stand-in for the Baidu map SDK: only what this project calls.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
