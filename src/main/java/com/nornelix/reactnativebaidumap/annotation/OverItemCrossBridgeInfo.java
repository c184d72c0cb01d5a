/*
 * Shows a speech-bubble info window with a marker's title above a Baidu map marker, and hides it
 * on request. showInfoWindow turns a styled TextView into a bitmap and places it at the marker's
 * position. hide closes the map's info window only while the move flag is false, so after
 * move(true) hide calls do nothing until move(false).
 */
package com.nornelix.reactnativebaidumap.annotation;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.nornelix.reactnativebaidumap.R;

public class OverItemCrossBridgeInfo {
    private Context _context = null;
    private BaiduMap _bmap = null;
    private InfoWindow mInfoWindow = null;
    private boolean isMove = false;

    public OverItemCrossBridgeInfo(Context context, BaiduMap bmap) {
        this._context = context;
        this._bmap = bmap;
    }

    public void hide() {
        if (!this.isMove) {
            this._bmap.hideInfoWindow();
        }
    }

    public void move(boolean ismove) {
        this.isMove = ismove;
    }

    public void showInfoWindow(Marker marker) {
        TextView textView = new TextView(this._context);
        textView.setBackgroundResource(R.drawable.location_tips);
        textView.setPadding(30, 20, 30, 50);
        textView.setText(marker.getTitle());
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(textView);
        LatLng ll = marker.getPosition();
        // The -47 shifts the window vertically from the marker point, and the null listener leaves
        // taps on the window unhandled.
        this.mInfoWindow = new InfoWindow(bitmapDescriptor, ll, -47, null);
        this._bmap.showInfoWindow(this.mInfoWindow);
    }



}
