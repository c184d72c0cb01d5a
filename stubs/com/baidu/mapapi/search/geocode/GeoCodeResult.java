// Stand-in for the Baidu map SDK: only what this project calls.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
