/*
 * Settings screen that shows the cache size and offers a hidden test-mode toggle, an about page
 * and account logout. BaseActivity drives the lifecycle through setContentView, initViews,
 * initData and initListeners, and each of these calls super first. Views found in initViews are
 * used by the later steps. Row clicks go through the shared onClick switch, while the test label
 * has its own listener. Logout asks for confirmation, then signs out of the IM kit, finishes the
 * home screen for the current identity, wipes stored preferences, cookie and cache, and opens the
 * login screen.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.gr.utils.ACache;
import com.gr.utils.CookieUtil;
import com.gr.utils.DataCleanManager;
import com.gr.utils.DialogUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.SPUtils;
import com.gr.utils.ToastUtils;
import com.gr.web.WebActivity;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;

    private ImageView iv_go_back;
    private TextView tv_clearcache, tv_clearchat;
    private LinearLayout ll_about;
    private Button btn_exit;
    private TextView tv_test;

    /**
     * Counts taps on the test label and is reset only after the tenth tap toggles test mode, so
     * taps spread over any length of time add up while this screen lives.
     */
    private int CLICK_TIMES = 0;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_user_setting);
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_go_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        tv_clearcache = (TextView) findViewById(R.id.tv_usersetting_clearcache);
        tv_clearchat = (TextView) findViewById(R.id.tv_usersetting_clearchat);
        ll_about = (LinearLayout) findViewById(R.id.ll_usersetting_about);
        btn_exit = (Button) findViewById(R.id.btn_usersetting_exit);
        tv_test = (TextView) findViewById(R.id.tv_test);
    }

    @Override
    public void initData() {
        super.initData();
        setTile("设置");
        try {
            // Shows the current size of the app cache directory in the label; if measuring throws,
            // the trace is printed and the label keeps its layout text.
            tv_clearcache.setText("清理缓存空间(" + DataCleanManager.getCacheSize(getCacheDir()) + ")");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ll_about.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        iv_go_back.setOnClickListener(this);
        tv_clearcache.setOnClickListener(this);
        tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CLICK_TIMES++;
                // The tenth tap flips MyApplication.isTest: taps 1 to 9 do nothing, tap 10 turns
                // test mode on and resets the count, and another ten taps turn it off again.
                if (CLICK_TIMES >= 10) {
                    if (!MyApplication.isTest) {
                        MyApplication.isTest = true;
                        ToastUtils.showShort(context, "进入测试模式");
                    } else {
                        MyApplication.isTest = false;
                        ToastUtils.showShort(context, "退出测试模式");
                    }
                    CLICK_TIMES = 0;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_usersetting_clearcache:
                clearCache();
                break;
            case R.id.ll_usersetting_about:
                WebActivity.startAction(context, "https://api.sample.example/index.php?m=Wap&c=AboutUs&a=index", "关于我们");
                break;
            case R.id.btn_usersetting_exit:
                exit();
                break;
            case R.id.iv_tabbar_goback:
                finish();
                break;
        }
    }

    /**
     * 退出
     */
    private void exit() {
        DialogUtils.showConfirmDialog(context, "注意", "确定要退出当前账号吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The mobile number is read from the stored cookie before the cookie is removed
                // below, because it selects the IM kit instance that is logged out.
                String mobile = CookieUtil.deSerialization(context).getMobile();

                ACache.get(context).clear();

                YWIMKit mIMKit = YWAPI.getIMKitInstance(mobile, "YOUR_APP_KEY");
                //获取LoginService
                IYWLoginService mLoginService = mIMKit.getLoginService();

                // Logout is asynchronous and its callbacks only log, so the clean-up below runs
                // without waiting for the result.
                mLoginService.logout(new IWxCallback() {
                    @Override
                    public void onSuccess(Object... arg0) {
                        LogUtils.e("百川登出成功");
                    }

                    @Override
                    public void onProgress(int arg0) {

                    }

                    @Override
                    public void onError(int arg0, String arg1) {
                        //返回成功之外的结果，开发者按照需求进行处理
                        LogUtils.e("百川登出错误：：" + arg0 + "---reason::" + arg1);
                    }
                });

                // Identity "0" closes HomeActivity and "1" closes HomeRearingActivity through
                // their static instance fields; any other value closes neither.
                if ("0".equals(CookieUtil.deSerialization(context).getNow_identity())) {
                    HomeActivity.instance.finish();
                } else if ("1".equals(CookieUtil.deSerialization(context).getNow_identity())) {
                    HomeRearingActivity.instance.finish();
                }

                // Preferences, cookie and cache are cleared only after the cookie has been read
                // for the identity check above.
                SPUtils.clear(context);
                CookieUtil.removeCookie(context);
                clearCache();

                // Closes this screen and starts the login screen, so the user lands there after
                // logout.
                finish();
                startActivity(new Intent(context, UserLoginActivity.class));
            }
        });
    }

    /**
     * 清空缓存
     */
    private void clearCache() {
        // Deletes the cache directory's contents, then recomputes the size so the label shows what
        // remains after deletion.
        DataCleanManager.deleteFolderFile(getCacheDir().toString(), true);
        try {
            tv_clearcache.setText("清理缓存空间(" + DataCleanManager.getCacheSize(getCacheDir()) + ")");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
