/*
 * Static helpers that keep short-lived STS credentials in the "STS" SharedPreferences file and
 * build an OSS client from them. When no access key is stored, initOSS requests a token through
 * STSInitListener, which saves it and calls initOSS again after a delay. Otherwise it starts a
 * thread that calls isOutTime to refresh a token that is close to expiry. In both cases the client
 * is built at once with an STSGetter, which rereads the preferences on every token request, so
 * credentials saved later still reach it.
 */
package com.gr.aliyun;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.gr.jiujiu.MyApplication;
import com.gr.model.api.STSAPI;
import com.gr.model.bean.STSBean;
import com.gr.utils.StringUtil;
import com.gr.volley.VolleyInterface;

public class Default {
    /**
     * The oss.endpoint system property overrides the endpoint; without it the Hangzhou host is
     * used.
     */
    private static String endpoint = System.getProperty("oss.endpoint", "oss-cn-hangzhou.aliyuncs.com");
    private static OSS oss;

    /**
     * 获取STS
     */
    public static void initSTS( final Context context) {
        // Clears both MyApplication flags before requesting, as the other token requests here do.
        MyApplication.iscache = false;
        MyApplication.isloading = false;
        // The refreshed values are only written to preferences; no client is rebuilt here.
        STSAPI.getToken(context,new VolleyInterface(context,
                VolleyInterface.mlistener,
                VolleyInterface.mErrorlistener) {

            @Override
            public void onSuccess(String response) {
                // 网络获取到数据后回调到此处
                STSBean bean=STSBean.getSTS(response);
                String accessKeyId=bean.getAccessKeyId();
                String accessKeySecret=bean.getAccessKeySecret();
                String securityToken=bean.getSecurityToken();
                String expiration=bean.getChinaExpiration();
                // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the values are
                // stored before onSuccess returns.
                SharedPreferences sp=context.getSharedPreferences("STS", 0);
                SharedPreferences.Editor editor=sp.edit();
                editor.putString("accessKeyId", accessKeyId);
                editor.putString("accessKeySecret", accessKeySecret);
                editor.putString("securityToken", securityToken);
                editor.putString("expiration", expiration);
                editor.commit();
            }
        });
    }
    /**
     * 初始化OSS
     */
    public static OssService initOSS(UIDisplayer displayer, final Context context){
        //从配置文件读出STS
        SharedPreferences sp=context.getSharedPreferences("STS", 0);
        String accessKeyId = sp.getString("accessKeyId", "");
        String accessKeySecret = sp.getString("accessKeySecret", "");
        String securityToken = sp.getString("securityToken", "");
        String expiration = sp.getString("expiration", "");
        // An empty access key means no token has been saved yet.
        if(StringUtil.isEmpty(accessKeyId)){
            //初始化获取sts
            MyApplication.iscache = false;
            MyApplication.isloading = false;
            STSAPI.getToken(context,new STSInitListener(context,
                    VolleyInterface.mlistener,
                    VolleyInterface.mErrorlistener,displayer));
        }else{
            //有sts起一个线程判断sts有没有过期
            new Thread(new Runnable() {
                // Checks a stored token on a separate thread after a 2 second pause, so initOSS
                // returns at once.
                @Override
                public void run() {
                        try {
                            Thread.sleep(2000);
                            isOutTime(context);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                }
            }).start();

        }
        // Built even when the stored strings are empty. STSGetter prefers the values in
        // preferences at request time, so a token that STSInitListener saves later is used.
        OSSCredentialProvider credentialProvider = new STSGetter(context,accessKeyId,accessKeySecret,securityToken,expiration);

        ClientConfiguration conf = new ClientConfiguration();
        // Connect timeout of 60 s, socket timeout of 15 s, at most 10 concurrent requests and 5
        // retries on error.
        conf.setConnectionTimeout(60 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(10);
        conf.setMaxErrorRetry(5);
        conf.setIpWithHeader(java.net.URI.create(endpoint.contains("://") ? endpoint : "http://" + endpoint).getHost()); // Host 头：endpoint 为 IP 时 SDK 需要
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
        return new OssService(oss, "grjiujiu",displayer);
    }

    /**
     * sts是否过期
     */
    public static void isOutTime(final Context context) {
        //获取当前时间
        long currentTime = System.currentTimeMillis();
        //从配置文件读出sts过期时间
        SharedPreferences sp = context.getSharedPreferences("STS", 0);
        String spTime = sp.getString("expiration", "");
        // Expects a numeric expiration string. Long.parseLong throws NumberFormatException on the
        // empty default.
        long l_spTime = Long.parseLong(spTime);
        //时间差小于5分钟
        if (l_spTime-(currentTime/1000)<300){
            //从新获取sts
            MyApplication.iscache = false;
            MyApplication.isloading = false;
            // The refreshed values overwrite the stored ones, and STSGetter picks them up on its
            // next token request.
            STSAPI.getToken(context, new VolleyInterface(context,
                    VolleyInterface.mlistener,
                    VolleyInterface.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    STSBean bean = STSBean.getSTS(response);
                    String accessKeyId = bean.getAccessKeyId();
                    String accessKeySecret = bean.getAccessKeySecret();
                    String securityToken = bean.getSecurityToken();
                    String expiration = bean.getChinaExpiration();
                    SharedPreferences sp = context.getSharedPreferences("STS", 0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("accessKeyId", accessKeyId);
                    editor.putString("accessKeySecret", accessKeySecret);
                    editor.putString("securityToken", securityToken);
                    editor.putString("expiration", expiration);
                    editor.commit();
                }
            });
        }
    }
}
