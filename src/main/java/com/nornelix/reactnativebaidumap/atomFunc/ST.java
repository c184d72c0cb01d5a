/*
 * Static helpers for a React Native Baidu map bridge: loading and scaling bitmaps, parsing
 * degree-minute-second text, corner points of a map span, and typed reads from a ReadableMap.
 * getDouble falls back on convertToDegree when a string is not a plain number. Both scaling
 * methods recycle their input whenever a new bitmap was made, so callers must not use the input
 * afterwards.
 */
package com.nornelix.reactnativebaidumap.atomFunc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ST {

    public static Bitmap ReadBitmapById(Context context, int resId)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inInputShareable = true;
        opt.inPurgeable = true;
        // The stream is closed after decoding, and a failed close is ignored, so the decoded
        // bitmap is still returned.
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
        }
        return bitmap;
    }


    /**
     * 角度和分秒转10进制
     */
    public static Double convertToDegree(String str) {
        // Splits on the degree, minute and second signs, so 30°15′36" yields 30, 15 and 36, and 30
        // + 15/60 + 36/3600 = 30.26; text missing any of the three parts throws.
        String[] s = str.split("°|′|\"");
        System.out.println(str+"=>"+ Arrays.toString(s));
        Double du = new Double(s[0]);
        Double fen = new Double(s[1]);
        Double miao = new Double(s[2]);
        Double tmp = du + fen / 60 + miao / 3600;
        // Passing the sum through a Float cuts it to single precision before it is widened back to
        // double.
        return (double) new Float(tmp);
    }

    /**
     * 按宽度等比例缩放，一般缩小使用
     */
    public static Bitmap fitBitmap(Bitmap bm, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();

        // One factor scales both axes and keeps the aspect ratio: a 400x300 bitmap fitted to width
        // 200 gets factor 0.5 and becomes 200x150.
        float scaleWidth = ((float) newWidth) / width;
        int newHeight = (int)(height*scaleWidth);
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleWidth);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
                matrix, true);


        // createBitmap can hand back the source itself when nothing changes, so the source is
        // recycled only when a distinct bitmap was returned.
        if(bm!=null&&!bm.equals(resizedBitmap)&&!bm.isRecycled()){
            bm.recycle();
        }
        return resizedBitmap;
    }

    public static Bitmap fitBitmap_bl(Bitmap bm, double scaleWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();

        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale((float)scaleWidth, (float)scaleWidth);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
                matrix, true);


        if(bm!=null&&!bm.equals(resizedBitmap)&&!bm.isRecycled()){
            bm.recycle();
        }
        return resizedBitmap;
    }



    public static int get_tbSpan(MapView mMapView){

        String lmt =mMapView.getMap().getMapStatusLimit().toString();

        return 1;
    }


    public static GeoPoint getCenterPoint(double lat,double lon){
        return new GeoPoint(lat ,lon);
    }
    /**
     * Coordinates and spans are in E6 units. Each corner adds or subtracts half of a span, and
     * integer division drops the remainder of an odd span.
     */
    public static GeoPoint getLeftUp(GeoPoint centerPoint,int latspan,int lonspan){
        return new GeoPoint(centerPoint.getLatitudeE6()+latspan/2,centerPoint.getLongitudeE6()-lonspan/2);
    }
    public static GeoPoint getLeftDown(GeoPoint centerPoint,int latspan,int lonspan){
        return new GeoPoint(centerPoint.getLatitudeE6()-latspan/2,centerPoint.getLongitudeE6()-lonspan/2);
    }
    public static GeoPoint getRightUp(GeoPoint centerPoint,int latspan,int lonspan){
        return new GeoPoint(centerPoint.getLatitudeE6()+latspan/2,centerPoint.getLongitudeE6()+lonspan/2);
    }

    public static GeoPoint getRightDown(GeoPoint centerPoint,int latspan,int lonspan){
        return new GeoPoint(centerPoint.getLatitudeE6()-latspan/2,centerPoint.getLongitudeE6()+lonspan/2);
    }




    /**
     * A numeric value comes back as double text, so 5 becomes "5.0", and a missing key gives an
     * empty string.
     */
    public static String getString(ReadableMap ro,String key){

        if(ro.hasKey(key)){
            if(ro.getType(key)== ReadableType.String)
                return ro.getString(key);
            else
                return String.valueOf(ro.getDouble(key));
        }else {

            return "";

        }
    }

    /**
     * A missing key gives 0. A string that is not a plain number is read as degrees, minutes and
     * seconds.
     */
    public static Double getDouble(ReadableMap ro,String key){

        double rs=0;
        if(ro.hasKey(key)){
            if(ro.getType(key)== ReadableType.String){
                try{
                    rs = Double.parseDouble(ro.getString(key));
                }catch (Exception ex){
                    rs = ST.convertToDegree(ro.getString(key));
                }

            }   else{
                rs = ro.getDouble(key);
            }

        }
        return rs;
    }

    public static String gpsInfoConvert(double d) {
        // The sign is dropped and fractional seconds are cut off, whether the locale writes them
        // after a point or a comma. For example, 30.5 becomes "30:30:0" and then "30/1,30/1,0/1".
        d = Math.abs(d);
        String converted = Location.convert(d, Location.FORMAT_SECONDS);
        String[] splits = converted.split(":");
        String[] secnds = (splits[2]).split("[.,]");
        String seconds;
        // split returns an empty array only when the seconds text is nothing but separators, and
        // in that case the raw text is kept.
        if(secnds.length==0)
        {
            seconds = splits[2];
        }
        else
        {
            seconds = secnds[0];
        }

        return ( splits[0] + "/1," + splits[1] + "/1," + seconds + "/1" );
    }

}
