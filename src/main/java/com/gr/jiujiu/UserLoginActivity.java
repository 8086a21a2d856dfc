/*
 * Signs a user in with a mobile number plus a code sent by SMS or voice, or through a WEIXIN, QQ
 * or SINA authorization whose data is then posted to the server. Both paths end the same way: the
 * returned User is parsed, reported to analytics, serialized into preferences and logged into the
 * IM service by alilogin, and then the home screen that matches the user's identity is started.
 * The user field carries the parsed account from either path into alilogin. Opening the screen
 * also prefetches the home-page buttons into ACache when none are cached. One shared text watcher
 * keeps the two button backgrounds in step with the inputs.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.gr.fragment.UserContentFragment;
import com.gr.model.api.ButtonAPI;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.ExtendHomeBtnhlvBean;
import com.gr.model.bean.User;
import com.gr.utils.ACache;
import com.gr.utils.LogUtils;
import com.gr.utils.ObjectUtil;
import com.gr.utils.SPUtils;
import com.gr.utils.TimeCount;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    private Context context = this;
    private EditText edt_mobile, edt_code;
    private TextView tv_getcode, tv_clause, tv_howtogetcode;
    private Button btn_confirm;
    private ImageView iv_weixin, iv_QQ, iv_weibo, iv_tiyan;
    /**
     * Read from the views at click time, not kept in sync while typing.
     */
    private String mobile, info, code;
    /**
     * Built with tv_getcode, a total of 60000 ms and a step of 1000 ms, and handed to each code
     * request.
     */
    private TimeCount timeCount;
    /**
     * Set by whichever login path succeeds and read afterwards by alilogin.
     */
    private User user;
    UMShareAPI mShareAPI;
    /**
     * 首页面cache部分
     * 
     */
    private List<ExtendHomeBtnhlvBean.TransverseBean> lists_hlv;// 横向按钮
    private List<ExtendHomeBtnhlvBean.VerticalBean> lists_vlv;// 竖向按钮
    /**
     * Created in initData before the cache check, which clears it and stores fresh data only when
     * a response arrives.
     */
    private ACache aCache;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_user_login);

        // A permit-all thread policy stops StrictMode from flagging disk or network work on the
        // main thread for this process. It is applied only on SDK versions above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        edt_mobile = (EditText) findViewById(R.id.edt_login_mobile);
        edt_code = (EditText) findViewById(R.id.edt_login_code);
        tv_getcode = (TextView) findViewById(R.id.tv_login_getcode);
        tv_clause = (TextView) findViewById(R.id.tv_login_clause);
        btn_confirm = (Button) findViewById(R.id.btn_login_confirm);
        iv_weixin = (ImageView) findViewById(R.id.iv_login_weixin);
        iv_QQ = (ImageView) findViewById(R.id.iv_login_QQ);
        iv_weibo = (ImageView) findViewById(R.id.iv_login_weibo);
        iv_tiyan = (ImageView) findViewById(R.id.iv_login_tiyan);
    }

    @Override
    public void initData() {
        super.initData();
        
        /**
         * 首页面cache部分
         * 
         */
        aCache = ACache.get(context);
        timeCount = new TimeCount(context, tv_getcode, 60000, 1000);
        MyApplication.iscache = false;
        MyApplication.isloading = false;
        // Buttons are fetched only when isNoCache reports nothing stored. On success the whole
        // ACache is cleared before the response is stored, so any other entries in it are dropped
        // as well.
        if (ExtendHomeBtnhlvBean.isNoCache(context)) {
            ButtonAPI.getHomeHButton(context, "", "", "", new VolleyInterface(
                    context, VolleyInterface.mlistener,
                    VolleyInterface.mErrorlistener) {

                @Override
                public void onSuccess(String response) {
                    LogUtils.e("登录后台缓存首页按钮");
                    aCache.clear();
                    ExtendHomeBtnhlvBean.putCache(response, context);
                }
            });
        }
    }

    @Override
    public void initListeners() {
        tv_getcode.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tv_clause.setOnClickListener(this);
        edt_mobile.setOnFocusChangeListener(this);
        edt_code.setOnFocusChangeListener(this);
        iv_weixin.setOnClickListener(this);
        iv_QQ.setOnClickListener(this);
        iv_weibo.setOnClickListener(this);
        iv_tiyan.setOnClickListener(this);
        // A single watcher is shared by both fields, so an edit to either one recomputes both
        // button backgrounds.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            @RequiresApi(api=Build.VERSION_CODES.JELLY_BEAN)
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                setBtnBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        edt_mobile.addTextChangedListener(watcher);
        edt_code.addTextChangedListener(watcher);
    }

    @RequiresApi(api=Build.VERSION_CODES.JELLY_BEAN)
    private void setBtnBackground() {
        // The code button looks enabled only for exactly 11 characters and only while its label is
        // one of the two idle texts. A 10-digit number, or any other label text, gets the btn_cant
        // drawable.
        if (edt_mobile.getText().length() == 11) {
            String btnText = tv_getcode.getText().toString();
            if ("获取验证码".equals(btnText) || "语音验证码".equals(btnText)) {
                tv_getcode.setBackground(context.getResources().getDrawable(
                        R.drawable.btn_can));
            } else {
                tv_getcode.setBackground(context.getResources().getDrawable(
                        R.drawable.btn_cant));
            }
        } else {
            tv_getcode.setBackground(context.getResources().getDrawable(
                    R.drawable.btn_cant));
        }
        // Confirm looks enabled only with an 11-character number and a non-empty code. Only the
        // drawable changes; the click listener stays attached either way.
        if (edt_mobile.getText().length() == 11
                && !TextUtils.isEmpty(edt_code.getText().toString())) {

            btn_confirm.setBackground(context.getResources().getDrawable(
                    R.drawable.btn_can));
        } else {
            btn_confirm.setBackground(context.getResources().getDrawable(
                    R.drawable.btn_cant));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_login_getcode:
            // 获取手机号码
            mobile = edt_mobile.getText().toString();
            info = tv_getcode.getText().toString();
            // The label picks the channel: the first idle text sends type "1", the voice-code text
            // sends "2", and any other label sends no request at all.
            if ("获取验证码".equals(info)) {
                MyApplication.isloading = false;
                // TimeCount goes along with the request, and the response body is not used by this
                // callback.
                UserAPI.userGetCode(context, mobile, "1", timeCount,
                        new VolleyInterface(context,
                                VolleyInterface.mlistener,
                                VolleyInterface.mErrorlistener) {

                            @Override
                            public void onSuccess(String response) {

                            }
                        });
            } else if ("语音验证码".equals(info)) {
                MyApplication.isloading = false;
                UserAPI.userGetCode(context, mobile, "2", timeCount,
                        new VolleyInterface(context,
                                VolleyInterface.mlistener,
                                VolleyInterface.mErrorlistener) {

                            @Override
                            public void onSuccess(String response) {

                            }
                        });
            }
            break;
        case R.id.btn_login_confirm:
            // 获取手机号码与验证码
            mobile = edt_mobile.getText().toString();
            code = edt_code.getText().toString();
            UserAPI.userLogin(context, mobile, code, new VolleyInterface(
                    context, VolleyInterface.mlistener,
                    VolleyInterface.mErrorlistener) {

                @Override
                public void onSuccess(String response) {

                    // The parsed user's id signs the profile in to analytics before the object is
                    // saved. An IOException from serializing is only logged, so login still
                    // continues.
                    user = User.getUser(response);
                    MobclickAgent.onProfileSignIn(user.getId());
                    try {
                        LogUtils.i(user.toString());
                        SPUtils.saveObject(getAppContext(),
                                ObjectUtil.serialize(user));
                    } catch (IOException e1) {
                        LogUtils.i(e1.toString());
                    }
                    // The IM login runs asynchronously; the home screen starts right away, and
                    // this activity finishes only once the IM login succeeds.
                    alilogin();                    
                    // 根据当前身份跳转首页
                    if ("1".equals(user
                            .getNow_identity())) {
                        Intent intent = new Intent(context,
                                HomeRearingActivity.class);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(context,
                                HomeActivity.class);
                        startActivity(intent);

                    }
                }
            });
            break;
        case R.id.tv_login_clause:
            // 弹出服务条款
            UserContentFragment ddf = new UserContentFragment(this,
                    "TIMES_OF_SEVICE");
            // The dialog is shown through a transaction that is added to the back stack and fades
            // in.
            FragmentTransaction ft2 = getSupportFragmentManager()
                    .beginTransaction().addToBackStack(null);
            ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ddf.show(ft2, "ddf");
            break;
        case R.id.iv_login_tiyan:
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url","http://www.site.example/exp/");
            startActivity(intent);
            break;
        case R.id.iv_login_weixin:
            // The result reaches umAuthListener, which depends on onActivityResult forwarding the
            // platform's returned intent to UMShareAPI.
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,
                    umAuthListener);
            break;
        case R.id.iv_login_QQ:
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ,
                    umAuthListener);
            break;
        case R.id.iv_login_weibo:
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA,
                    umAuthListener);
            break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
        case R.id.edt_login_mobile:
            if (hasFocus) {
                edt_mobile.setTextColor(getResources().getColor(
                        R.color.txt_black));
            } else {
                edt_mobile.setTextColor(getResources().getColor(
                        R.color.txt_blue));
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

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed so the share SDK sees the authorization result and calls
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // When data is null, nothing happens: there is no request and no toast.
            if (data != null) {
                // The shared MyApplication.thirdLoginBean is filled in place: token, name and
                // avatar come from every platform.
                MyApplication.thirdLoginBean.setToken(data.get("accessToken"));
                MyApplication.thirdLoginBean.setNickname(data.get("name"));
                MyApplication.thirdLoginBean.setAvatar(data.get("iconurl"));
                MyApplication.thirdLoginBean.setPlatformName(platform.toString());
                // Platforms are matched by their toString names. QQ and WEIXIN read "openid", SINA
                // reads "uid", and WEIXIN also stores "unionid".
                if(SHARE_MEDIA.QQ.toString().equals(platform.toString())){
                	MyApplication.thirdLoginBean.setQqopenid(data.get("openid"));
                }else if(SHARE_MEDIA.SINA.toString().equals(platform.toString())){
                	MyApplication.thirdLoginBean.setWbopenid(data.get("uid"));
                }else if(SHARE_MEDIA.WEIXIN.toString().equals(platform.toString())){
                	MyApplication.thirdLoginBean.setWxopenid(data.get("openid"));
                	MyApplication.thirdLoginBean.setUnionid(data.get("unionid"));
                }
                // The bean's param map is posted, and a successful reply follows the same save, IM
                // login and navigation steps as phone login.
                UserAPI.thirdLogin(context, MyApplication.thirdLoginBean.getParam(), new VolleyInterface(
						context, VolleyInterface.mlistener,
								VolleyInterface.mErrorlistener) {

							@Override
							public void onSuccess(String response) {

								user = User.getUser(response);
	                    		MobclickAgent.onProfileSignIn(user.getId());
	    						try {
	    							LogUtils.i(user.toString());
	    							SPUtils.saveObject(getAppContext(),
	    									ObjectUtil.serialize(user));
	    						} catch (IOException e1) {
	    							LogUtils.i(e1.toString());
	    						}
	    						alilogin();
	    						// 根据当前身份跳转首页
	    						if ("1".equals(user
	    								.getNow_identity())) {
	    							Intent intent = new Intent(context,
	    									HomeRearingActivity.class);
	    							startActivity(intent);

	    						} else {
	    							Intent intent = new Intent(context,
	    									HomeActivity.class);
	    							startActivity(intent);

	    						}
    						}
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization errors and cancellations only show a toast and leave the screen as it
            // is.
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权登录", Toast.LENGTH_SHORT).show();
        }
    };
    
    private void alilogin() {
		// The mobile number serves as the IM user id and im_psd as its password.
		String userid = user.getMobile();
		String password = user.getIm_psd();
		String APP_KEY = "YOUR_APP_KEY";
		// With no mobile number, IM login is skipped, so this activity is not finished by it.
		if (userid == null || userid.equals(""))
			return;
		// 获取IMKit对象

		YWIMKit mIMKit = (YWIMKit) YWAPI.getIMKitInstance(userid, APP_KEY);
		IYWLoginService loginService = mIMKit.getLoginService();
		YWLoginParam loginParam = YWLoginParam.createLoginParam(userid,
				password);
		// 登录调用
		loginService.login(loginParam, new IWxCallback() {

			@Override
			public void onSuccess(Object... arg0) {
				LogUtils.e("登录成功跳转聊天页面。");
				// Finishes only after the IM login succeeds. On error the failure is just logged,
				// and this activity stays under the home screen.
				finish();
			}

			@Override
			public void onProgress(int arg0) {

			}

			@Override
			public void onError(int errCode, String description) {
				LogUtils.e("chatError:" + errCode + description);
			}
		});
	}
}
