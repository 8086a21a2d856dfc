package com.gr.constant;

/**
 * 功能：微聊模块
 */

public class WeiboMessageUrl {
    //	微聊首页
    public final static String WEIBOMESSAGE_INDEX = "WeiboMessage/index";
    //	分步
    public final static String WEIBOMESSAGE_STEP = "WeiboMessage/step";
    //	话题
    public final static String WEIBOMESSAGE_TOPIC = "WeiboMessage/topic";
    //	我的微聊
    public final static String WEIBOMESSAGE_GETMYWEIBOMESSAGE = "WeiboMessage/getMyWeiboMessage";
    //	删除发送的话题
    public final static String WEIBOMESSAGE_DELSEND = "WeiboMessage/delSend";
    //	删除话题
    public final static String WEIBOMESSAGE_DELTOPIC = "WeiboMessage/delTopic";
    //	创建话题
    public final static String WEIBOMESSAGE_SEND = "WeiboMessage/send";
    //	编辑修改话题
    public final static String WEIBOMESSAGE_EDITMESSAGE = "WeiboMessage/editMessage";
    //	赞话题
    public final static String WEIBOMESSAGE_PRAISE = "WeiboMessage/praise";
    //	评论
    public final static String WEIBOMESSAGE_REVIEW = "WeiboMessage/review";
    //	删除评论
    public final static String WEIBOMESSAGE_DELREVIEW = "WeiboMessage/delReview";
    //	转发
    public final static String WEIBOMESSAGE_FORWARD = "WeiboMessage/forward";
    //	收藏
    public final static String WEIBOMESSAGE_FAVORITE = "WeiboMessage/favorite";
    //	屏蔽
    public final static String WEIBOMESSAGE_SHIELD = "WeiboMessage/shield";
    //	举报
    public final static String WEIBOMESSAGE_REPORT = "WeiboMessage/report";
    //	取消收藏
    public final static String WEIBOMESSAGE_DELFAVORITE = "WeiboMessage/delFavorite";
    //	我的收藏
    public final static String WEIBOMESSAGE_GETMYFAVORITE = "WeiboMessage/myFavorite";
    //	宝宝故事
    public final static String WEIBOMESSAGE_BABYMESSAGE = "WeiboMessage/babyMessage";
    //	我的赞
    public final static String WEIBOMESSAGE_GETMYPRAISE = "WeiboMessage/getMyPraise";
    //	我的评论
    public final static String WEIBOMESSAGE_GETMYREVIEW = "WeiboMessage/getMyReview";
    //	赞我的
    public final static String WEIBOMESSAGE_OTHERSPRAISE = "WeiboMessage/othersPraise";
    //	评论我的
    public final static String WEIBOMESSAGE_OTHERSREVIEW = "WeiboMessage/othersReview";
    //	@我的
    public final static String WEIBOMESSAGE_OTHERSAT = "WeiboMessage/othersAt";
    //	约我的
    public final static String WEIBOMESSAGE_OTHERS = "WeiboMessage/others";
    //	我的好友话题
    public final static String WEIBOMESSAGE_GETMYFRIENDMESSAGE = "WeiboMessage/getMyFriendMessage";
    //	他的话题
    public final static String WEIBOMESSAGE_OTHERS_MESSAGE = "WeiboMessage/getHimWeiboMessage";
    //	他的图片
    public final static String WEIBOMESSAGE_OTHERS_PICTURE = "WeiboMessage/getHimWeiboPicture";
    //	他的视频
    public final static String WEIBOMESSAGE_OTHERS_VIDEO = "WeiboMessage/getHimWeiboVideo";
    // 话题搜索
    public final static String WEIBOMESSAGE_GETTOPICMESSAGE = "WeiboMessage/getTopicMessage";
    // 搜索某人的话题
    public final static String WEIBOMESSAGE_SEARCH_DIARY = "WeiboMessage/getSomeoneMessage";
    //	单条微聊的转发与赞列表
    public final static String WEIBOMESSAGE_SINGLEMESSAGEFORWARDANDPRAISE = "WeiboMessage/singleMessageForwardAndPraise";
    //	单条微聊转发列表
    public final static String WEIBOMESSAGE_SINGLEMESSAGEFORWARDLIST = "WeiboMessage/singleMessageForwardList";
    //	单条微聊的转发中列表
    public final static String WEIBOMESSAGE_SINGLEMESSAGEFORWARDINGLIST = "WeiboMessage/singleMessageForwardingList";
    //	单条微聊的评论
    public final static String WEIBOMESSAGE_SINGLEMESSAGEREVIEW = "WeiboMessage/singleMessageReview";
    //	单条微聊评论与赞列表
    public final static String WEIBOMESSAGE_SINGLEMESSAGEREVIEWANDPRAISE = "WeiboMessage/singleMessageReviewAndPraise";
    //	单条微聊的基本统计（转发、赞、评论）
    public final static String WEIBOMESSAGE_SINGLEMESSAGEREVIEWBASICCOUNT = "WeiboMessage/singleMessageReviewBasicCount";
    //	单条微聊的评论列表
    public final static String WEIBOMESSAGE_SINGLEMESSAGEREVIEWLIST = "WeiboMessage/singleMessageReviewList";

}
