/*
 * Hands out one shared HttpService, created lazily under the class lock, and every request goes
 * through its queue; each request is tagged as it is queued, so a caller can later cancel all
 * requests of one tag.
 */
package com.gr.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, built on the application context at the first call.
 */
public class HttpService {
    private static HttpService instance;
    private final RequestQueue requestQueue;

    private HttpService(Context context) {
        // Using the application context keeps the queue from holding on to the first caller's
        // Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * The lock stops two first calls from building two queues, and the context of any later call
     * is ignored.
     */
    public static synchronized HttpService newInstance(Context context) {
        if (instance == null) {
            instance = new HttpService(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        requestQueue.add(req);
    }

    public void cancelPendingRequests(Object tag) {
        requestQueue.cancelAll(tag);
    }
}
