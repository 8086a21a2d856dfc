/*
 * Serves as the base for the app's screens. onCreate keeps the application and its context,
 * creates the SD-card folders when the root folder is missing, removes the title bar and locks
 * portrait. It then calls four hooks that subclasses override, in a fixed order. The class also
 * gives shared tab-bar helpers, a title setter and a no-data panel, and reports resume and pause
 * to MobclickAgent.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.utils.FileUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.TestUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class BaseActivity extends FragmentActivity{
    // 全局的application
    public MyApplication app;
    /**
     * Static: each onCreate sets it to the application context, and getAppContext returns it. It
     * is null until the first BaseActivity is created.
     */
    private static Context context;
    public TextView tabbar_title;
    public LinearLayout ll_main;
    private ImageView tabbar_goback, iv_bg;
    private LinearLayout ll_bg;
    private TextView tv_content, tv_back;
    private TextView tv_test_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        context = getApplicationContext();
        File file = new File(FileUtils.SDPATH);
        // The four subfolders are made only in the pass that creates the root folder. An existing
        // root with a missing subfolder is left as it is.
        if (!file.exists()) {
            file.mkdirs();
            File file_image = new File(FileUtils.SDPATH + "/images");
            LogUtils.e(file_image + FileUtils.SDPATH + "/images" + "-----------------------------");
            file_image.mkdirs();
            File file_movies = new File(FileUtils.SDPATH + "/videos");
            file_movies.mkdirs();
            File file_voice = new File(FileUtils.SDPATH + "/voices");
            file_voice.mkdirs();
            File file_map = new File(FileUtils.SDPATH + "/map");
            file_map.mkdirs();
        }
        // Must run before any content view is set, because requestWindowFeature throws once
        // content has been added. That is why it comes before setContentView().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hook order: the layout first, then view lookups, then data that uses the views, then
        // listeners.
        setContentView();
        initViews();
        initData();
        initListeners();
    }

    // 当此页面关闭时，调用此方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 加载layout
    public void setContentView() {
    }

    // 找到id
    public void initViews() {
        // Subclasses call this after loading their own layout, so these tab-bar ids resolve in
        // that layout. A layout without one of the ids leaves that field null.
        ll_main = (LinearLayout) findViewById(R.id.tabbar_main);
        tabbar_title = (TextView) findViewById(R.id.tv_tabbar_title);
        ll_bg = (LinearLayout) findViewById(R.id.ll_tabbar_bg);
        iv_bg = (ImageView) findViewById(R.id.iv_tabbar_bg);
        tv_test_title = (TextView) findViewById(R.id.tv_test_title);
        tv_content = (TextView) findViewById(R.id.tv_tabbar_no_content);
        tv_back = (TextView) findViewById(R.id.tv_tabbar_no_back);
    }

    // 加载数据
    public void initData() {
    }

    // 设置监听
    public void initListeners() {
    }

    //更新界面
    public void update() {
    }

    /**
     * Needs initViews to have run first, since tabbar_title is looked up there.
     */
    public void setTile(String title) {
        tabbar_title.setText(title);
    }

    /*
     * 显示无数据时的提示
     * 
     * @param isShow 是否显示
     * @param info 提示信息
     */
    public void setNoDataShow(boolean isShow, String info) {
        if (isShow) {
            LogUtils.e("数据为空：" + isShow + "---info:" + info);
            // The cast assumes the parent of ll_main is a LinearLayout. True stretches ll_main to
            // full height, shows the panel and makes the back text finish the screen. False
            // restores wrap-content and hides the panel.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_main.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            ll_main.setLayoutParams(params);
            ll_bg.setVisibility(View.VISIBLE);
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_main.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            ll_main.setLayoutParams(params);
            ll_bg.setVisibility(View.GONE);
        }
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Called on every resume, so the test title tracks the current test mode each time the
        // screen returns.
        TestUtils.openOrCloseTestMode(tv_test_title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
