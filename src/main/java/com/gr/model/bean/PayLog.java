/*
 * Carries the payment parameters the server returns for an order. getPayLog unwraps the response
 * through CommonJson into a PayLog, whose only content is a WxconfigBean of six strings read
 * through getters.
 */
package com.gr.model.bean;

import com.google.gson.annotations.SerializedName;
import com.gr.gson.CommonJson;

/**
 * 支付记录: 服务器为订单签好的微信支付参数
 */
public class PayLog {

    private WxconfigBean wxconfig;

    public WxconfigBean getWxconfig() {
        return wxconfig;
    }

    public static PayLog getPayLog(String response) {
        return CommonJson.fromJson(response, PayLog.class).getData();
    }

    /** 微信支付参数; package 是 java 关键字, 所以字段叫 package_ */
    public static class WxconfigBean {
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String package_;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackage_() {
            return package_;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
