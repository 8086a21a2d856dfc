/*
 * Sends the third-party account binding requests. The two binding calls forward the map from
 * ThirdLoginBean.getParam to their endpoints, and unbinding sends only the platform name.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.model.bean.ThirdLoginBean;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

/**
 * desc   :第三方相关网络请求
 */
public class UserCommunityAPI {
    public static void thirdBinding(Context context, ThirdLoginBean thirdLogin, VolleyInterface vif) {
        // thirdLogin must not be null; whatever map getParam returns is handed to RequestPost
        // unchanged.
        VolleyRequest.RequestPost(context, "UserCommunity/thirdBinding", "thirdBinding", thirdLogin.getParam(), vif);
    }

    public static void unbinding(Context context, String platformName, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platformName", platformName);
        VolleyRequest.RequestPost(context, "UserCommunity/unbinding", "unbinding", map, vif);
    }

    public static void bindingPlatform(Context context, ThirdLoginBean thirdLogin, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "UserCommunity/bindingPlatform", "bindingPlatform", thirdLogin.getParam(), vif);
    }
}
