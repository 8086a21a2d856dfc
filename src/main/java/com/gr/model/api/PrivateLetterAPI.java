/*
 * Calls for private letters: sending a dialogue, listing letters, reading one letter and checking
 * for one. Each call posts a string map to a WeiboPrivateLetter/... path through
 * VolleyRequest.RequestPost. Only sendDialogue changes global state.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.jiujiu.MyApplication;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class PrivateLetterAPI {

    public static void sendDialogue(Context context, String letter_id, String target_user_id, String content, String image, String video
            , String location, String voice, String voice_time, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // All eight keys are sent even when unused, such as image or voice for a text-only
        // message. Each value goes in unchanged, null included.
        params.put("content", content);
        params.put("target_user_id", target_user_id);
        params.put("letter_id", letter_id);
        params.put("image", image);
        params.put("video", video);
        params.put("location", location);
        params.put("voice", voice);
        params.put("voice_time", voice_time);
        // These are static fields of MyApplication, and both are set to false before posting. They
        // stay false for any later request that reads them, such as PayLogAPI.newGotoPay's
        // setShouldCache, until something sets them again.
        MyApplication.isloading = false;
        MyApplication.iscache = false;
        VolleyRequest.RequestPost(context, "WeiboPrivateLetter/sendLetter", "sendDialogue", params, vif);
    }

    /***
     * 得到信件列表
     *
     * @param context
     * @param page
     * @param vif
     */

    public static void getAllList(Context context, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        // This logs the page value with a "p" prefix before the request is made.
        LogUtils.i("p"+page);
        VolleyRequest.RequestPost(context, "WeiboPrivateLetter/getAllList", "getAllList", params, vif);
    }


    /***
     * 某封信件详情
     */
    public static void getDialogue(Context context, String letter_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("letter_id", letter_id);
        VolleyRequest.RequestPost(context, "WeiboPrivateLetter/getDialogue", "getDialogue", params, vif);
    }

    public static void getNewDialogue(Context context, String letter_id, String re_dia_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("letter_id", letter_id);
        // re_dia_id is sent with letter_id, alongside the letter's own id.
        params.put("re_dia_id", re_dia_id);
        VolleyRequest.RequestPost(context, "WeiboPrivateLetter/getNewDialogue", "getNewDialogue", params, vif);
    }

    /***
     * 是否存在私信
     */

    public static void getLetter(Context context, String target_user_id, VolleyInterface vif) {
        // The lookup is by target_user_id only. The path used is goLetter, even though the method
        // is named getLetter.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("target_user_id", target_user_id);
        VolleyRequest.RequestPost(context, "WeiboPrivateLetter/goLetter", "getLetter", params, vif);
    }

}
