/*
 * Builds a WeChat PayReq from the wxconfig carried by a PayLog and sends it through
 * MyApplication.api. Both methods copy the same six wxconfig fields, set the app id from
 * MyApplication and send the request, returning nothing.
 */
package com.gr.utils;

import com.gr.jiujiu.MyApplication;
import com.gr.model.bean.PayLog;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayUtils {

    /**
     * 微信支付
     */
    public static void sendPayReq(PayLog pay) {
        // pay.getWxconfig() must be non-null; the app id comes from MyApplication, not from the
        // wxconfig.
        PayReq req = new PayReq();
        req.appId = MyApplication.APP_ID;
        req.partnerId = pay.getWxconfig().getPartnerid();
        req.prepayId = pay.getWxconfig().getPrepayid();
        req.packageValue = pay.getWxconfig().getPackage_();
        req.nonceStr = pay.getWxconfig().getNoncestr();
        req.timeStamp = pay.getWxconfig().getTimestamp();
        req.sign = pay.getWxconfig().getSign();
        MyApplication.api.sendReq(req);
    }

    /**
     * 微信支付
     */
    public static void newSendPayReq(PayLog pay) {
        // Fills and sends exactly the same request as sendPayReq.
        PayReq req = new PayReq();
        req.appId = MyApplication.APP_ID;
        req.partnerId = pay.getWxconfig().getPartnerid();
        req.prepayId = pay.getWxconfig().getPrepayid();
        req.packageValue = pay.getWxconfig().getPackage_();
        req.nonceStr = pay.getWxconfig().getNoncestr();
        req.timeStamp = pay.getWxconfig().getTimestamp();
        req.sign = pay.getWxconfig().getSign();
        MyApplication.api.sendReq(req);
    }
}
