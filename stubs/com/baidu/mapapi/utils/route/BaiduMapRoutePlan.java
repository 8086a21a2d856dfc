// Stand-in for the Baidu map SDK route planner, which hands the route to the Baidu Map app.
// No such app is here, so opening a route answers that it is missing (an exception).
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {
    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        throw new IllegalStateException("Baidu Map app is not installed");
    }
}
