/*
 * Binds a phone number to the account. The user enters an 11-character mobile, asks for an SMS or
 * voice code, types the code and confirms. A successful bind serializes the returned User into
 * preferences, starts an IM login and closes the screen. One shared TextWatcher restyles both
 * buttons as the fields change. TimeCount runs the code button's countdown, and that button's
 * label decides which kind of code is requested. Back needs two presses within two seconds and
 * then goes to the home screen.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.gr.fragment.UserContentFragment;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.User;
import com.gr.utils.LogUtils;
import com.gr.utils.ObjectUtil;
import com.gr.utils.SPUtils;
import com.gr.utils.TimeCount;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;

import java.io.IOException;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private String mobile;
    private EditText edt_mobile, edt_code;
    private Button btn_confirm;
    private TextView tv_getcode, tv_title, tv_clause, tv_howtogetcode;
    private String info, code;
    private TimeCount timeCount;
    private Context context = this;
    private User user;
    /**
     * Time of the last back press. Starting at 0 makes the first press always show the toast.
     */
    private long exitTime = 0;
    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_mobile_bind);
        // Lets every operation run on the main thread from here on, on API levels above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        edt_mobile = (EditText) findViewById(R.id.edt_login_mobile);
        edt_code = (EditText) findViewById(R.id.edt_login_code);
        tv_getcode = (TextView) findViewById(R.id.tv_login_getcode);
        tv_title = (TextView) findViewById(R.id.tv_mobile_title);
        tv_title.setText("绑定您的手机号");
        tv_clause = (TextView) findViewById(R.id.tv_login_clause);
        btn_confirm = (Button) findViewById(R.id.btn_login_confirm);
    }

    @Override
    public void initData() {
        super.initData();
        // Counts down 60,000 ms in 1,000 ms steps, which gives 60 one-second updates shown on
        // tv_getcode.
        timeCount = new TimeCount(context, tv_getcode, 60000, 1000);
    }

    /**
     * Does not call super.initListeners(); the BaseActivity version is empty.
     */
    @Override
    public void initListeners() {
        tv_getcode.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tv_clause.setOnClickListener(this);
        edt_mobile.setOnFocusChangeListener(this);
        edt_code.setOnFocusChangeListener(this);
        // A single watcher on both fields, so editing either one rechecks both buttons.
        TextWatcher watcher = new TextWatcher() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnBackground();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edt_mobile.addTextChangedListener(watcher);
        edt_code.addTextChangedListener(watcher);
    }

    /**
     * Only backgrounds change, and clicks are not blocked. The code button looks enabled when the
     * mobile has 11 characters and the label is one of the two idle labels, never during the
     * countdown. Confirm looks enabled when the mobile has 11 characters and the code is not
     * empty. For example, 10 digits makes both look disabled. setBackground needs API 16, hence
     * the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setBtnBackground() {
        if (edt_mobile.getText().length() == 11) {
            if ("获取验证码".equals(tv_getcode.getText().toString()) || "语音验证码".equals(tv_getcode.getText().toString())) {
                tv_getcode.setBackground(context.getResources().getDrawable(R.drawable.btn_can));
            } else {
                tv_getcode.setBackground(context.getResources().getDrawable(R.drawable.btn_cant));
            }
        } else {
            tv_getcode.setBackground(context.getResources().getDrawable(R.drawable.btn_cant));
        }
        if (edt_mobile.getText().length() == 11 && !TextUtils.isEmpty(edt_code.getText().toString())) {
            btn_confirm.setBackground(context.getResources().getDrawable(R.drawable.btn_can));
        } else {
            btn_confirm.setBackground(context.getResources().getDrawable(R.drawable.btn_cant));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_getcode:
                mobile = edt_mobile.getText().toString();
                info = tv_getcode.getText().toString();
                // A request goes out only while the label reads one of the two idle texts: type
                // "1" for the get-code label, "2" for the voice label. While the countdown text
                // shows, a click sends nothing. The mobile length is not checked here.
                if ("获取验证码".equals(info)) {
                    MyApplication.isloading = false;
                    UserAPI.userGetCode(context, mobile, "1", timeCount, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

                        @Override
                        public void onSuccess(String result) {
                        }
                    });
                } else if ("语音验证码".equals(info)) {
                    MyApplication.isloading = false;
                    UserAPI.userGetCode(context, mobile, "2", timeCount, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

                        @Override
                        public void onSuccess(String result) {
                        }
                    });
                }
                break;
            case R.id.btn_login_confirm:
                mobile = edt_mobile.getText().toString();
                code = edt_code.getText().toString();
                UserAPI.bindMobile(context, mobile, code, "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

                    @Override
                    public void onSuccess(String result) {
                        // An IOException while saving is only logged, and the IM login and finish
                        // still run.
                        user = User.getUser(result);
                        try {
                            LogUtils.i(user.toString());
                            SPUtils.saveObject(getAppContext(), ObjectUtil.serialize(user));
                        } catch (IOException e) {
                            LogUtils.i(e.toString());
                        }
                        // The IM login is asynchronous, so the screen finishes without waiting for
                        // its result.
                        alilogin();
                        BindMobileActivity.this.finish();
                    }
                });
                break;
            case R.id.tv_login_clause:
                // Shows the terms text as a dialog fragment with a fade. It is added to the back
                // stack, so back closes it first.
                UserContentFragment ddf = new UserContentFragment(this, "TIMES_OF_SEVICE");
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack(null);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft, "ddf");
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused field shows black text and an unfocused one blue, for both inputs.
        switch (v.getId()) {
            case R.id.edt_login_mobile:
                if (hasFocus) {
                    edt_mobile.setTextColor(getResources().getColor(R.color.txt_black));
                } else {
                    edt_mobile.setTextColor(getResources().getColor(R.color.txt_blue));
                }
                break;
            case R.id.edt_login_code:
                if (hasFocus) {
                    edt_code.setTextColor(getResources().getColor(R.color.txt_black));
                } else {
                    edt_code.setTextColor(getResources().getColor(R.color.txt_blue));
                }
                break;
        }
    }

    // 阿里登录
    private void alilogin() {
        // The IM user id is the bound mobile, and the password is the IM password from the bind
        // reply. A null or empty mobile skips the login.
        final String userid = user.getMobile(); //用户名
        final String password = user.getIm_psd(); //密码
        final String APP_KEY = "YOUR_APP_KEY";
        if (userid == null || userid.equals("")) {
            return;
        }
        YWIMKit mIMKit = YWAPI.getIMKitInstance(userid, APP_KEY);
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
        // The callbacks only log and finish. A failure is logged with its code and description,
        // and the user is not told.
        loginService.login(loginParam, new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                LogUtils.e("登录成功跳转聊天页面。");
                finish();
            }

            @Override
            public void onProgress(int arg0) {
            }

            @Override
            public void onError(int errCode, String description) {
                // 如果登录失败，errCode为错误码,description是对错误的描述
                LogUtils.e("chatError:" + errCode + description);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First press, or any press more than 2,000 ms after the last one, shows a toast and
        // records the time. Say a press at 0 ms shows the toast; a second at 1,500 ms opens the
        // home screen and finishes, while one at 2,500 ms shows the toast again. Returning true
        // consumes back, so the default handling does not run.
        boolean _bo = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLong(context, "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                finish();
            }
            _bo = true;
        } else {
            _bo = super.onKeyDown(keyCode, event);
        }
        return _bo;
    }
}
