/*
 * Fetches three kinds of messages (reservation, clinic and system), each by a parameterless POST
 * to its own SystemMessage endpoint with null in place of a map.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

public class SystemAPI {
    public static void getReservation(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "SystemMessage/getReservationMessage", "getReservation", null, vif);
    }

    public static void getClinic(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "SystemMessage/getClinicMessage", "getClinic", null, vif);
    }

    public static void getSystem(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "SystemMessage/getSystemMessage", "getSystem", null, vif);
    }
}
