// Stand-in for the Baidu map SDK geocoder. The search service can't be reached here, so every
// request answers, on the main looper, with a result whose error is RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final OnGetGeoCoderResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGetGeoCodeResult(new GeoCodeResult());
                }
            }
        });
        return true;
    }

    /** Drops the listener: a search answers no one after this. */
    public void destroy() {
        listener = null;
    }
}
