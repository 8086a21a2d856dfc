// Stand-in for the Baidu map SDK map controller: it holds the map type, status, overlays and
// listeners the code sets on it (nothing is drawn).
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus mapStatus;
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Only stored here; the Baidu SDK moves the shown map.
     */
    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    /**
     * Only stored here; the Baidu SDK draws it and returns an Overlay.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }
}
