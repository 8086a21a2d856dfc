/*
 * Collects relative paths for live streaming: watching, the play list, gifts, comments,
 * appointments, refreshing, starting playback and submitting watch points.
 */
package com.gr.constant;

public class LiveUrl {

    public static final String LIVE_WATCH = "live/watching";
    public static final String PLAYLIST = "Live/playlist"; //直播列表获取接口
    public static final String GIFT_LIST="Live/giftlist";  // 礼物列表
    public static final String SEND_GIFT="Live/gifting";   // 发送礼物
    /**
     * Despite the COMMON in its name, this targets the comment action.
     */
    public static final String SEND_COMMON="Live/comment";   // 发送评论

    public static final String RESERVATION="Live/appoint"; //预约

    public static final String LIVE_REFRESH="Live/refresh";

    public static final String STARTPLAY="Live/startplay";

  public static final String LIVE_WATCH_SCORE = "live/submitWatching";/** 观看直播积分 */


}
