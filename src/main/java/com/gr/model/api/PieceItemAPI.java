/*
 * Calls for hospital packages. Each method puts its string arguments into a map and posts it
 * through VolleyRequest.RequestPost to a PieceItem/... path with its own label.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

/***
 * 套餐
 */
public class PieceItemAPI {

    public static void getPieceItem(Context context, String hospital_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hospital_id", hospital_id);
        VolleyRequest.RequestPost(context, "PieceItem/getPieceItem", "getPieceItem", params, vif);
    }

    public static void getPieceItemAppointment(Context context, String hospital_id, String pieceitem_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hospital_id", hospital_id);
        // The package is identified by both hospital_id and pieceitem_id.
        params.put("pieceitem_id", pieceitem_id);

        VolleyRequest.RequestPost(context, "PieceItem/getPieceItemAppointment", "getPieceItemAppointment", params, vif);
    }

    public static void setPieceItemAppointment(Context context, String schedule_id, String schedule_time, String time, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // All three values are sent as strings exactly as given, with no format check on
        // schedule_time or time.
        params.put("schedule_id", schedule_id);
        params.put("schedule_time", schedule_time);
        params.put("time", time);

        VolleyRequest.RequestPost(context, "PieceItem/setPieceItemAppointment", "setPieceItemAppointment", params, vif);
    }

}
