package com.gr.model.api;

import android.content.Context;

import com.gr.jiujiu.MyApplication;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class LiveAPI {


    /**
     * 获取直播列表
     *
     * @param contenx
     * @param type
     * @param vif
     */
    public static void getPlayList(Context contenx, String p, String type, String tag, VolleyInterface vif) {
        // type selects the list; searchPlayList reuses the same endpoint with type fixed to
        // "SEARCH".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", p);
        // Only the two list calls clear iscache; the other Live calls leave it as it is.
        MyApplication.iscache=false;
        // Unlike the other calls here, the third argument comes from the caller.
        VolleyRequest.RequestPost(contenx, "Live/playlist", tag, map, vif);
    }

    /**
     * 搜索直播列表
     *
     * @param contenx
     * @param key_word
     * @param vif
     */
    public static void searchPlayList(Context contenx, String key_word,String p,VolleyInterface vif) {
        // Logs the page and keyword before the request is built.
        LogUtils.i("page"+p+"keyword"+key_word);
        HashMap<String, String> map = new HashMap<>();
        // The fixed type "SEARCH" plus keyword turns Live/playlist into a search; p goes under
        // "page".
        map.put("type", "SEARCH");
        map.put("page", p);
        map.put("keyword", key_word);
        MyApplication.iscache=false;
        VolleyRequest.RequestPost(contenx, "Live/playlist", "searchPlayList", map, vif);
    }

    /**
     * 开始直播
     *
     * @param contenx
     * @param direction 方向，0竖着，1横着
     * @param beauty    美颜 0-9,0为关闭
     * @param position  0后置，1前置
     * @param vif
     */
    public static void startLive(Context contenx, String direction, String beauty, String position, String definition, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // definition has no documented range. direction, beauty and position are documented but
        // not range-checked here, so any string is sent.
        map.put("direction", direction);
        map.put("beauty", beauty);
        map.put("position", position);
        map.put("definition", definition);
        VolleyRequest.RequestPost(contenx, "Live/startplay", "startLive", map, vif);
    }

    /**
     * 直播预约
     *
     * @param contenx
     * @param id      直播id
     * @param vif
     */
    public static void reservation(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "Live/appoint", "liveReservation", map, vif);
    }

    /**
     * 发送评论
     *
     * @param contenx
     * @param id         直播id
     * @param content    评论内容
     * @param comment_id 评论者id
     * @param gift_id    评论者礼物id、
     * @param vif
     */
    public static void sendComment(Context contenx, String id, String content, String comment_id, String gift_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("content", content);
        // comment_id and gift_id are sent with every comment, even when only text is posted.
        map.put("comment_id", comment_id);
        map.put("gift_id", gift_id);
        VolleyRequest.RequestPost(contenx, "Live/comment", "sendComment", map, vif);
    }

    /**
     * 刷新 直播开始后成员进入或退出，直播评论，直播送礼
     *
     * @param contenx
     * @param id
     * @param comment_id
     * @param gift_id
     * @param vif
     */
    public static void refresh(Context contenx, String id, String comment_id, String gift_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Passes back the same comment_id and gift_id keys that sendComment uses.
        map.put("comment_id", comment_id);
        map.put("gift_id", gift_id);
        VolleyRequest.RequestPost(contenx, "Live/refresh", "refresh", map, vif);
    }


    /**
     * 礼物列表
     *
     * @param contenx
     * @param vif
     */
    public static void giftList(Context contenx, VolleyInterface vif) {
        VolleyRequest.RequestPost(contenx, "Live/giftlist", "giftList", null, vif);
    }

    /**
     * 送礼物
     *
     * @param contenx
     * @param id      直播id
     * @param gift_id 礼物id
     * @param vif
     */
    public static void sendGift(Context contenx, String id, String gift_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Sends only the live id and gift_id; no content key, unlike sendComment.
        map.put("gift_id", gift_id);
        VolleyRequest.RequestPost(contenx, "Live/gifting", "sendGift", map, vif);
    }


    /**
     * 进入观看
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void enterWatch(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The path starts with lowercase "live/", unlike the other Live calls.
        VolleyRequest.RequestPost(contenx, "live/watching", "enterWatch", map, vif);
    }

    /**
     * 退出观看
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void enterWatchScore(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Documented as leaving the watch despite its name; it posts to live/submitWatching with
        // the same id key as enterWatch.
        VolleyRequest.RequestPost(contenx, "live/submitWatching", "enterWatchScore", map, vif);
    }


}
