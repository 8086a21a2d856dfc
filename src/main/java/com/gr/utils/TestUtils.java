/*
 * Shows the given TextView only while MyApplication.isTest is set and hides it otherwise; a null
 * view is ignored.
 */
package com.gr.utils;

import android.view.View;
import android.widget.TextView;

import com.gr.jiujiu.MyApplication;

public class TestUtils {

    public static void openOrCloseTestMode(TextView textView){
        if(null != textView){
            if(MyApplication.isTest){
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setVisibility(View.GONE);
            }
        }
    }
}
