/*
 * Keeps the relative server path used to request advertisement data.
 */
package com.gr.constant;

public class AdUrl {

    public static final String getAdUrl = "Ad/index";

}
