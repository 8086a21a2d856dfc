/*
 * Holds the single relative path that starts a payment request.
 */
package com.gr.constant;

public class PayLogUrl {

    /**
     * 支付相关接口
     */
    public static final String PAYLOG_GOTOPAY = "PayLog/gotoPay";//调取支付接口
}
