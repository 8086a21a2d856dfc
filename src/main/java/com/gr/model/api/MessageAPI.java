/*
 * Static wrappers for the WeiboMessage endpoints. Each method copies its arguments into a new
 * HashMap under fixed key names, then passes that map to VolleyRequest.RequestPost along with a
 * WeiboMessage/... path, a label string and the caller's VolleyInterface, and returns nothing.
 * Results reach the caller only through the VolleyInterface callbacks. The class keeps no state,
 * so the methods can be called in any order. Every value, page numbers included, goes in as a
 * String, so callers convert numbers before calling.
 */
package com.gr.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.gr.dao.SendMessage;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class MessageAPI {
    /***
     * 博文main
     *
     * @param context
     * @param page
     * @param vif
     */
    public static void getMessageIndex(Context context, String page, VolleyInterface vif) {
        // page is the only key sent. The other paged methods below use the same idea of passing
        // the page number as text, e.g. "1" for the first page.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/index", "weiboMessage_index", params, vif);
    }


    public static void review(Context context, String message_id, String content, VolleyInterface vif) {
        // TextUtils.isEmpty is true for both null and "", so either one ends here. A short toast
        // asks for content, no request is built, and vif gets no callback at all. A caller that
        // waits on vif must handle this path itself. A whitespace-only string such as " " is not
        // empty and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(context, "请填写内容");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            // message_id is not checked. HashMap accepts null values, so a null id is stored under
            // its key as-is.
            params.put("message_id", message_id);
            params.put("content", content);
            VolleyRequest.RequestPost(context, "WeiboMessage/review", "weiboMessage_review", params, vif);
        }
    }

    public static void getMessageOthers(Context context, String nickname, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The other user is identified by nickname here, not by a user id.
        params.put("nickname", nickname);
        VolleyRequest.RequestPost(context, "WeiboMessage/others", "messageOthers", params, vif);
    }

    /**
     * Only message_id is sent. praise, favorite, shield and delSend build the same one-key map and
     * differ only in their path and label string.
     */
    public static void praise(Context context, String message_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message_id", message_id);
        VolleyRequest.RequestPost(context, "WeiboMessage/praise", "weiboMessage_sraise", params, vif);
    }


    /***
     * 获取单条博文评论
     *
     * @param context
     * @param message_id
     * @param page
     * @param vif
     */
    public static void getSingleMessageReviewList(Context context, String message_id, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Paging is per message: message_id picks the message and page picks the slice of its
        // review list. getSingleMessageForwardList uses the same pair of keys for forwards.
        params.put("message_id", message_id);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/singleMessageReviewList", "weiboMessage_reviewlist", params, vif);
    }

    /***
     * 获取单条博文转发
     *
     * @param context
     * @param message_id
     * @param page
     * @param vif
     */
    public static void getSingleMessageForwardList(Context context, String message_id, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message_id", message_id);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/singleMessageForwardList", "weiboMessage_forwardlist", params, vif);

    }

    /***
     * 获取了某人的说说记录
     *
     * @param context
     * @param nickname
     * @param page
     * @param vif
     */
    public static void getOthersMessgeList(Context context, String nickname, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The owner of the list is chosen by nickname. The photo and video variants below send
        // exactly the same keys.
        params.put("nickname", nickname);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/getHimWeiboMessage", "getHimWeiboMessage", params, vif);
    }

    public static void getOthersPhotoList(Context context, String nickname, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickname", nickname);
        params.put("page", page);
        // The label string getHimWeiboMessage is the same one used by getOthersMessgeList and
        // getOthersVideoList. Only the path tells these three requests apart.
        VolleyRequest.RequestPost(context, "WeiboMessage/getHimWeiboPicture", "getHimWeiboMessage", params, vif);
    }

    public static void getOthersVideoList(Context context, String nickname, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickname", nickname);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/getHimWeiboVideo", "getHimWeiboMessage", params, vif);
    }

    /***
     * 写博文
     *
     * @param context
     * @param send
     * @param vif
     */
    public static void sendMessage(Context context, SendMessage send, VolleyInterface vif) {
        // send must be non-null because every field is read through its getter. Each getter's
        // return value, null included, is stored unchanged under its key, and nine keys are sent
        // in all.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content", send.getContent());
        params.put("parent_message_id", send.getParent_message_id());
        params.put("images", send.getImages());
        params.put("videos", send.getVideos());
        params.put("video_img", send.getVideo_img());
        params.put("auth_id", send.getAuth_id());
        params.put("user_group_id", send.getUser_group_id());
        params.put("group_type_id", send.getGroup_type_id());
        params.put("group_ids", send.getGroup_ids());
        VolleyRequest.RequestPost(context, "WeiboMessage/send", "weibomessage_send", params, vif);
    }

    /***
     * 收藏
     *
     * @param context
     * @param message_id
     * @param vif
     */
    public static void favorite(Context context, String message_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message_id", message_id);
        VolleyRequest.RequestPost(context, "WeiboMessage/favorite", "weiboMessage_favorite", params, vif);
    }

    /***
     * 查找说说
     *
     * @param context
     * @param user_id
     * @param message
     * @param vif
     */
    public static void diarySearch(Context context, String user_id, String message, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The search sends user_id and the message text only. There is no page key, so this call
        // has no paging parameter.
        params.put("user_id", user_id);
        params.put("message", message);
        VolleyRequest.RequestPost(context, "WeiboMessage/getSomeoneMessage", "weibodiary_search", params, vif);
    }
    /***
     * 转发
     *
     * @param context
     * @param parent_message_id
     * @param vif
     */
    public static void diaryForward(Context context,String parent_message_id,VolleyInterface vif){
        // This posts to the same WeiboMessage/send path as sendMessage, but with parent_message_id
        // as the only key. No content or media keys are sent, and the label string is different.
        HashMap<String,String>params=new HashMap<String,String>();
        params.put("parent_message_id",parent_message_id);
        VolleyRequest.RequestPost(context,"WeiboMessage/send","weiboDiary_forward",params,vif);
    }



    /***
     * 博文话题搜索
     *
     * @param context
     * @param topic_name
     * @param page
     * @param vif
     */
    public static void getTopic(Context context, String topic_name, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The topic is sent under the key topic_name here. getTopicMessage sends its topic under
        // the key topic, so the two are not interchangeable.
        params.put("topic_name", topic_name);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/topic", "weiboMessage_topic", params, vif);
    }

    public static void singleReviewPraise(Context context, String review_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // This call is keyed by review_id rather than message_id, so it acts on one review, not on
        // the message.
        params.put("review_id", review_id);
        VolleyRequest.RequestPost(context, "WeiboMessage/singleMessageReviewAndPraise", "weiboMessage_reviewpraise", params, vif);
    }

    public static void message_report(Context context, String message_id, String user_id, String report_type_id, String reason, VolleyInterface vif) {
        // All four values go into the map unchecked, including an empty or null reason.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message_id", message_id);
        params.put("user_id", user_id);
        params.put("report_type_id", report_type_id);
        params.put("reason", reason);
        VolleyRequest.RequestPost(context, "WeiboMessage/report", "message_report", params, vif);
    }

    public static void getMyReview(Context context, String keyword, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // keyword and page are sent together. getMyPraise and getMyFavorite build the same two-key
        // map for their own paths.
        params.put("keyword", keyword);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/getMyReview", "message_getMyReview", params, vif);
    }

    public static void getMyPraise(Context context, String keyword, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/getMyPraise", "message_getMyPraise", params, vif);
    }

    public static void delReview(Context context, String message_id, String review_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ids are sent: message_id names the message and review_id names the review under it.
        params.put("message_id", message_id);
        params.put("review_id", review_id);
        VolleyRequest.RequestPost(context, "WeiboMessage/delReview", "message_delReview", params, vif);
    }

    public static void getMyFavorite(Context context, String keyword, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/myFavorite", "message_getMyFavorite", params, vif);
    }

    public static void shield(Context context, String message_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message_id", message_id);
        VolleyRequest.RequestPost(context, "WeiboMessage/shield", "shield", params, vif);
    }

    public static void getTopicMessage(Context context, String topic, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topic", topic);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/getTopicMessage", "getTopicMessage", params, vif);
    }

    public static void getMyFriendMessage(Context context, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/getMyFriendMessage", "getMyFriendMessage", params, vif);
    }

    public static void getMyWeiboMessage(Context context, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/getMyWeiboMessage", "getMyWeiboMessage", params, vif);
    }

    public static void othersPraise(Context context, String page, VolleyInterface vif) {
        // othersPraise, othersAt and othersReview each send only page and differ only in path and
        // label.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/othersPraise", "othersPraise", params, vif);
    }

    public static void othersAt(Context context, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/othersAt", "othersAt", params, vif);
    }

    public static void othersReview(Context context, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboMessage/othersReview", "othersReview", params, vif);
    }

    public static void singleMessageReviewBasicCount(Context context, String message_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message_id", message_id);
        VolleyRequest.RequestPost(context, "WeiboMessage/singleMessageReviewBasicCount", "singleMessageReviewBasicCount", params, vif);
    }
    public static void getBabyMessage(Context context, VolleyInterface vif) {
        // No map is built and null is passed in its place. RequestPost is called with null params
        // here, as it is throughout PublicAPI.
        VolleyRequest.RequestPost(context, "WeiboMessage/babyMessage", "getBabyMessage", null, vif);
    }

    public static void delSend(Context context, String message_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message_id", message_id);
        VolleyRequest.RequestPost(context, "WeiboMessage/delSend", "delSend", params, vif);
    }

    public static void editMessage(Context context, SendMessage send, VolleyInterface vif) {
        // This builds the same keys as sendMessage except parent_message_id, giving eight entries,
        // and posts them to WeiboMessage/editMessage.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content", send.getContent());
        params.put("images", send.getImages());
        params.put("videos", send.getVideos());
        params.put("video_img", send.getVideo_img());
        params.put("auth_id", send.getAuth_id());
        params.put("user_group_id", send.getUser_group_id());
        params.put("group_type_id", send.getGroup_type_id());
        params.put("group_ids", send.getGroup_ids());
        VolleyRequest.RequestPost(context, "WeiboMessage/editMessage", "editMessage", params, vif);
    }
}
