/*
 * Builds the cookie string the app sends with requests and copies the same values into the WebView
 * cookie store. Each cookie is based on the logged-in User, read back from SPUtils through
 * deSerialization. When a user exists, its id, username and auth key come before an ext_params
 * part that carries the SDK level and app version; otherwise only ext_params is used. getCookie
 * and synCookies both overwrite the shared static cookie field, and removeCookie wipes every
 * WebView cookie.
 */
package com.gr.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.gr.jiujiu.MyApplication;
import com.gr.model.bean.User;

import java.net.URLEncoder;

public class CookieUtil {
    /**
     * Evaluated at class load, so MyApplication.applicationContext must already be set when
     * CookieUtil is first used. Here the version name is appended after URLEncoder.encode, while
     * getCookie encodes it along with the rest.
     */
    public static String cookie_ext = "ext_params=" + URLEncoder.encode("client=android[" + Build.VERSION.SDK_INT + "]&appversion=") + AppUtils.getVersionName(MyApplication.applicationContext)+"; ";
    public static String cookie = cookie_ext;

    public static String getCookie(Context context) {
        // This local shadows the static cookie_ext, so the value built at class load is not used
        // in this method.
        String cookie_ext = null;
        try {
            cookie_ext = "ext_params=" + URLEncoder.encode("client=android[" + Build.VERSION.SDK_INT + "]&appversion=" + context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName) + "; ";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // deSerialization reads and decodes the stored user again on every call, so a logged-in
        // user is decoded four times here.
        if (deSerialization(context) != null) {
            cookie = "jj_UID=" + deSerialization(context).getId()+";"
                    + " jj_USERNAME=" + deSerialization(context).getUsername()+";"
                    + " jj_AUTH_KEY=" + deSerialization(context).getAuth_key() + "; " + cookie_ext;
        } else {
            cookie = cookie_ext;
        }

        return cookie;
    }


    /**
     * Returns null both when nothing is stored and when decoding throws, so callers cannot tell
     * the two cases apart.
     */
    public static User deSerialization(Context context) {
        if (SPUtils.getObject(context) != null) {
            try {
                return (User) ObjectUtil.deSerialization(SPUtils.getObject(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 清除本地相关缓存
     *
     * @param context
     */
    public static void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 同步cookie
     * url =相应h5的地址
     *
     * @param context
     */
    public static void synCookies(Context context, String url, String date) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        Log.e("Hanjoy", "----11111");
        if (deSerialization(context) != null) {
            // A non-null date adds a jj_DAY entry between the auth key and ext_params; otherwise
            // the string matches what getCookie builds.
            if (date != null) {
                cookie = "jj_UID=" + deSerialization(context).getId() + ";"
                        + " jj_USERNAME=" + deSerialization(context).getUsername() + ";"
                        + " jj_AUTH_KEY=" + deSerialization(context).getAuth_key()+";"
                        + " jj_DAY=" + date + "; " + cookie_ext;
            } else {
                cookie =  "jj_UID=" + deSerialization(context).getId() +";"
                        + " jj_USERNAME=" + deSerialization(context).getUsername() + ";"
                        + " jj_AUTH_KEY=" + deSerialization(context).getAuth_key() + "; " + cookie_ext;
            }
            LogUtils.i("url:::"+url);
            // Each name=value pair goes to the WebView store in its own setCookie call, because
            // one call sets one cookie for the url.
            cookieManager.setCookie(url,"jj_UID="+deSerialization(context).getId()+"; ");
            cookieManager.setCookie(url,"jj_USERNAME="+deSerialization(context).getUsername()+"; ");
            cookieManager.setCookie(url,"jj_AUTH_KEY="+deSerialization(context).getAuth_key()+"; ");
            if (date!=null){
                cookieManager.setCookie(url,"jj_DAY="+date+"; ");
            }
            cookieManager.setCookie(url,cookie_ext);

        } else {
            cookieManager.setCookie(url, cookie_ext);

     }
        Log.e("Hanjoy", "-------222222");
        // The sync pushes the in-memory cookie changes to storage, just as removeCookie does after
        // clearing.
        CookieSyncManager.getInstance().sync();
    }

}
