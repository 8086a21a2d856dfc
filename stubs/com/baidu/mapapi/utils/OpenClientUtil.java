// Stand-in for the Baidu map SDK helper that sends the user to get the Baidu Map app. This host
// has no app store or browser to send them to, so it opens nothing.
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {
    public static void getLatestBaiduMapApp(Context context) {
    }
}
