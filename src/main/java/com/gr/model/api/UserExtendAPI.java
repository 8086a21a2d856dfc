package com.gr.model.api;

import android.content.Context;

import com.gr.jiujiu.MyApplication;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

/**
 * desc   :扩展相关接口
 */
public class UserExtendAPI {

    /**
     * 孕期记录
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void pregnancyRecord(Context context, VolleyInterface vif) {

        // Both static flags are cleared before RequestPost runs. Being static, the change outlasts
        // this call.
        MyApplication.isloading = false;
        MyApplication.iscache = false;
        VolleyRequest.RequestPost(context, "UserExtend/pregnancyRecord", "pregnancyRecord", null, vif);
    }

    public static void get_score(Context context, VolleyInterface vif) {
        // Parameterless. The endpoint is getUserScore, while the label is get_score.
        VolleyRequest.RequestPost(context, "UserExtend/getUserScore", "get_score", null, vif);

    }

    /**
     * 与我同期
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void samePregnancy(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "UserExtend/samePregnancy", "samePregnancy", null, vif);
    }

    /**
     * 推荐医生
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void doctorRecommended(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "UserExtend/doctorRecommended", "doctorRecommended", null, vif);
    }

    /**
     * 推荐医院
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void hospitalRecommended(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "UserExtend/hospitalRecommended", "hospitalRecommended", null, vif);
    }

    /**
     * 检查提醒
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void checkRemind(Context context, VolleyInterface vif) {

        // Same flag clearing as pregnancyRecord, done before the request is issued.
        MyApplication.iscache = false;
        MyApplication.isloading = false;
        VolleyRequest.RequestPost(context, "UserExtend/checkRemind", "checkRemind", null, vif);
    }

    /**
     * 精彩推荐
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void wonderful(Context context, VolleyInterface vif) {
        //清理缓存
        MyApplication.iscache = false;
        // Must stay ahead of RequestPost so both flags are already false when it runs.
        MyApplication.isloading = false;
        VolleyRequest.RequestPost(context, "UserExtend/wonderful", "wonderful", null, vif);
    }

    /**
     * 热门推荐
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void hotGroupMessage(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "UserExtend/hotGroupMessage", "hotGroupMessage", null, vif);
    }

    /**
     * 孕周记录
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void pregnancyWeekRecord(Context context, VolleyInterface vif) {
        // The label pregnancyWeek is also the one interested passes.
        VolleyRequest.RequestPost(context, "UserExtend/pregnancyWeekRecord", "pregnancyWeek", null, vif);
    }

    /**
     * 可能感兴趣
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void interested(Context context, VolleyInterface vif) {
        // 清理缓存
        MyApplication.iscache = false;
        // Placed before RequestPost so both flags are false when the request is made.
        MyApplication.isloading = false;
        // The endpoint is interested, while the label is pregnancyWeek.
        VolleyRequest.RequestPost(context, "UserExtend/interested", "pregnancyWeek", null, vif);
    }

    /**
     * 你可能认识
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void mayKnow(Context context, VolleyInterface vif) {
        // The endpoint is knowUser, while the label is mayKnow.
        VolleyRequest.RequestPost(context, "UserExtend/knowUser", "mayKnow", null, vif);
    }

    /**
     * 查找用户
     *
     * @param context mContext
     * @param keyword 关键字
     * @param page    页数
     * @param vif     VolleyInterface 回调
     */
    public static void findUser(Context context, String keyword, String page, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // Keyword and page are sent as given, with no emptiness check.
        map.put("keyword", keyword);
        map.put("page", page);
        VolleyRequest.RequestPost(context, "UserExtend/findUser", "findUser", map, vif);
    }

    /**
     * 获取提示
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void getPrompt(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "UserExtend/getPrompt", "getPrompt", null, vif);
    }

    /**
     * 获取育儿信息
     *
     * @param context mContext
     * @param vif     VolleyInterface 回调
     */
    public static void getChild(Context context, VolleyInterface vif) {
        // Posts to the ChildInfo controller rather than UserExtend, with the label
        // getChildRearing.
        VolleyRequest.RequestPost(context, "ChildInfo/index", "getChildRearing", null, vif);
    }
}
