package com.gr.jiujiu;

import android.app.Application;
import android.content.Context;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.gr.Chatting.ChattingOperation;
import com.gr.Chatting.ChattingUI;
import com.gr.Chatting.ConversationUI;
import com.gr.Chatting.NotifyOperation;
import com.gr.constant.Url;
import com.gr.model.bean.UserGravide;
import com.gr.model.bean.Public;
import com.gr.model.bean.SortModel;
import com.gr.model.bean.ThirdLoginBean;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It holds the state that screens share through static fields and sets up
 * the image loader, xUtils, the IM plug-ins and the WeChat api at start. The backend host is a setting: the system
 * property "jiujiu.host", when given, replaces Url.HOST and Url.HOST_TEST.
 */
public class MyApplication extends Application {

    // WeChat's app id: none is registered for this build.
    public static final String APP_ID = "";
    public static Context applicationContext;
    public static IWXAPI api;

    // 请求时是否显示加载框
    public static boolean isloading = true;
    // 请求是否缓存
    public static boolean iscache = false;
    // 测试模式，请求发往 Url.HOST_TEST
    public static boolean isTest = false;
    // 202 的提示框是否正在显示
    public static boolean is202Dialog = false;

    // 第三方登录待绑定的信息
    public static ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
    // 选择的省市区
    public static List<Public> areas_choose;
    // @ 选择的用户
    public static List<SortModel> chooseuser = new ArrayList<>();
    // 孕妇建档信息
    public static UserGravide gravide = new UserGravide();

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        String host = System.getProperty("jiujiu.host");
        if (host != null) {
            Url.HOST = host;
            Url.HOST_TEST = host;
        }
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .build());
        x.Ext.init(this);
        // IM 的自定义界面与操作
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_PAGE_UI, ChattingUI.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_PAGE_OPERATION, ChattingOperation.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_LIST_UI, ConversationUI.class);
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION, NotifyOperation.class);
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }
}
