// Stand-in for the Baidu map SDK: only what this project calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain renderer: a flat background, a dot for each marker and the info window's bitmap above
 * its point. Taps and drags on the view go to its map.
 */
public class MapView extends View {
    /**
     * How far, in pixels, a finger must move before a touch is a drag rather than a tap.
     */
    private static final float TOUCH_SLOP = 10;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragging = false;

    public MapView(Context context) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onLaidOut();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > TOUCH_SLOP) {
                    dragging = true;
                    map.onDragStart();
                }
                if (dragging) {
                    map.onDrag(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.onDragEnd();
                } else {
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
        paint.setColor(Color.rgb(0xD0, 0x30, 0x30));
        for (Marker marker : map.markers) {
            PointF point = map.toScreen(marker.getPosition());
            canvas.drawCircle(point.x, point.y, 12, paint);
        }
        InfoWindow window = map.infoWindow;
        if (window != null) {
            PointF point = map.toScreen(window.position);
            canvas.drawBitmap(window.bitmapDescriptor.bitmap,
                    point.x - window.bitmapDescriptor.bitmap.getWidth() / 2f,
                    point.y + window.yOffset - window.bitmapDescriptor.bitmap.getHeight(), null);
        }
    }
}
