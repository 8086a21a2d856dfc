/*
 * Builds and queues cookie-carrying GET and POST requests whose callbacks come from a
 * VolleyInterface. Each call first cancels pending requests with the same tag, so only the newest
 * request per tag stays queued. It then picks the test or live host from MyApplication.isTest,
 * attaches the stored cookie, and sets caching from MyApplication.iscache along with a retry
 * policy. Finally it adds the request to the shared queue and keeps it in the static
 * cookieRequest.
 */
package com.gr.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.gr.constant.Url;
import com.gr.jiujiu.MyApplication;
import com.gr.utils.CookieUtil;

import java.util.Map;

/**
 * volley请求方法类
 */
public class VolleyRequest {
    //上下文
   public static Context context;
    //当前请求
    public static CookieRequest cookieRequest;

    //不带参数的get请求
    public static void RequestGet(Context context,String urlAction, String tag, VolleyInterface vif){
        //取消同标签的未完成请求
        HttpService.newInstance(context).cancelPendingRequests(tag);
        if (!MyApplication.isTest){
        // The listeners are built here, after the caller constructed vif, so they close over the
        // dialog its constructor may have shown.
        cookieRequest = new CookieRequest(Request.Method.GET, Url.HOST + urlAction, vif.loadingListener(), vif.loadingErrorListener());
    }else{cookieRequest = new CookieRequest(Request.Method.GET, Url.HOST_TEST + urlAction, vif.loadingListener(), vif.loadingErrorListener());
    }
        cookieRequest.setCookie(CookieUtil.getCookie(context));
        //设置请求标签
        cookieRequest.setTag(tag);
        //是否进行缓存
        cookieRequest.setShouldCache(MyApplication.iscache);
        //超时5秒，重试1次
        DefaultRetryPolicy policy = new DefaultRetryPolicy(5000,1,1.0f);
        // 5000 ms timeout, one retry, multiplier 1.0: the retry's timeout grows to 5000 + 5000 ×
        // 1.0 = 10000 ms.
        cookieRequest.setRetryPolicy(policy);
        //加入请求队列
        HttpService.newInstance(context).addToRequestQueue(cookieRequest, tag);
    }

    //带参数的post请求
    public static void RequestPost(Context context,String urlAction,String tag, final Map<String,String> params, VolleyInterface vif){
        //取消同标签的未完成请求
        HttpService.newInstance(context).cancelPendingRequests(tag);
         String url;
        if (!MyApplication.isTest){
            url=Url.HOST + urlAction;
        }else{   url=Url.HOST_TEST + urlAction;
        }
        cookieRequest = new CookieRequest(Request.Method.POST, url, vif.loadingListener(), vif.loadingErrorListener()){
            //传递参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
                // Volley form-encodes these as the body; a null or empty map sends no body.
                return  params;
            }
        };
        cookieRequest.setCookie(CookieUtil.getCookie(context));
        //设置请求标签
        cookieRequest.setTag(tag);
        //是否缓存数据
       cookieRequest.setShouldCache(MyApplication.iscache);
        //超时5秒，重试1次
        DefaultRetryPolicy policy = new DefaultRetryPolicy(5000,1,1.0f);
        cookieRequest.setRetryPolicy(policy);
        HttpService.newInstance(context).addToRequestQueue(cookieRequest, tag);
    }
}
