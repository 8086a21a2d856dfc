/*
 * Holds the relative path for requesting an STS token.
 */
package com.gr.constant;

public class STSUrl {

    /**
     * 获取ststoken
     */
    public static final String GET_STSTOKEN = "Sts/getStsToken";
}
