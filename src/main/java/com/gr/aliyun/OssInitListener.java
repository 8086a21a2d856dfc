/*
 * Handles the token response that OssBuilder.initOSS requests when no credentials are stored. It
 * parses the body into an STSBean and commits its four values to the "STS" preferences. It then
 * starts a thread running DelayedOssInitRunnable, which calls initOSS on the same builder. The
 * builder and displayer are kept so that the later call gets the same arguments.
 */
package com.gr.aliyun;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.gr.model.bean.STSBean;
import com.gr.volley.VolleyInterface;

class OssInitListener extends VolleyInterface {
    final OssBuilder builder;
    final UIDisplayer displayer;

    OssInitListener(OssBuilder builder, Context context, Response.Listener listener, Response.ErrorListener errorlistener, UIDisplayer displayer) {
        super(context, listener, errorlistener);
        this.builder = builder;
        this.displayer = displayer;
    }

    @Override
    public void onSuccess(String response) {
        // 网络获取到数据后回调到此处
        STSBean bean=STSBean.getSTS(response);
        String accessKeyId=bean.getAccessKeyId();
        String accessKeySecret=bean.getAccessKeySecret();
        String securityToken=bean.getSecurityToken();
        String expiration=bean.getChinaExpiration();
        SharedPreferences sp=context.getSharedPreferences("STS", 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("accessKeyId", accessKeyId);
        editor.putString("accessKeySecret", accessKeySecret);
        editor.putString("securityToken", securityToken);
        editor.putString("expiration", expiration);
        editor.commit();
        //初始化OSS
        new Thread(new DelayedOssInitRunnable(this)).start();
    }
}
