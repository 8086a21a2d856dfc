// Stand-in for the Baidu map SDK route request: start and end point.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    LatLng startPoint;
    LatLng endPoint;

    public RouteParaOption startPoint(LatLng point) {
        startPoint = point;
        return this;
    }

    public RouteParaOption endPoint(LatLng point) {
        endPoint = point;
        return this;
    }
}
