// Stand-in for the Baidu map SDK POI search. The search service can't be reached here, so every
// search answers, on the main looper, with a result that has no POIs (error RESULT_NOT_FOUND).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGetPoiResult(new PoiResult());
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
