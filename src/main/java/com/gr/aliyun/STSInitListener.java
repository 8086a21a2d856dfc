/*
 * Handles the token response that Default.initOSS requests when no credentials are stored. It
 * parses the response into an STSBean and commits the access key, secret, security token and
 * expiration to the "STS" preferences. It then starts a thread running DelayedInitRunnable, which
 * calls Default.initOSS again. The displayer is kept for that second call.
 */
package com.gr.aliyun;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.gr.model.bean.STSBean;
import com.gr.volley.VolleyInterface;

final class STSInitListener extends VolleyInterface {
    final UIDisplayer displayer;

    STSInitListener(Context context, Response.Listener listener, Response.ErrorListener errorlistener,UIDisplayer displayer) {
        super(context, listener, errorlistener);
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
        new Thread(new DelayedInitRunnable(this)).start();
    }
}
