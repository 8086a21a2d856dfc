package com.gr.utils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocationHelper {
    /**
     * Sets the options the app uses everywhere (GPS on, all address fields, bd09ll coordinates,
     * one fix an hour, cache allowed) and starts the client. Register listeners first, so the
     * first fix reaches them.
     */
    public static void initOption(LocationClient client) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        option.setScanSpan(60 * 60 * 1000);
        option.disableCache(false);
        client.setLocOption(option);
        client.start();
    }
}
