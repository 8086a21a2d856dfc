/*
 * Posts location lookups. getNearByPerson sends the lng, lat and radar strings unchanged.
 * outNearByPerson posts with no parameters to UserLocation/outNearbyPerson, under the same tag
 * getNearByPerson.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class UserLocationAPI {

    public static void getNearByPerson(Context context, String lng,  String lat, String radar, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("radar", radar);
        VolleyRequest.RequestPost(context, "UserLocation/getNearByPerson","getNearByPerson",map,vif);
    }

    public static void outNearByPerson(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserLocation/outNearbyPerson","getNearByPerson",null,vif);
    }


}
