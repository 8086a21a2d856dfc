/*
 * Binds a mobile number to a pending third-party login. The user types a number, requests a text
 * or voice code, enters the code and confirms, and every edit re-tints the code and confirm
 * controls. Confirm copies the number and code into the shared MyApplication.thirdLoginBean and
 * sends the binding request. The success callback parses the User, stores it serialized through
 * SPUtils, starts the chat login and opens a home screen chosen by the user's identity.
 * initListeners uses the views that initViews looks up, so those views must be found first.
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
import android.widget.TextView;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.gr.fragment.UserContentFragment;
import com.gr.model.api.UserAPI;
import com.gr.model.api.UserCommunityAPI;
import com.gr.model.bean.User;
import com.gr.utils.ACache;
import com.gr.utils.LogUtils;
import com.gr.utils.ObjectUtil;
import com.gr.utils.SPUtils;
import com.gr.utils.TimeCount;
import com.gr.volley.VolleyInterface;

import java.io.IOException;

public class BindThirdActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * The activity itself, used as the context for API calls, caches, resources and intents.
	 */
	private Context context = this;

	private EditText edt_mobile, edt_code;
	private TextView tv_getcode, tv_title, tv_clause, tv_howtogetcode;
	private Button btn_confirm;

	private String mobile;
	private String info;
	private String code;
	private ACache aCache;
	private User user;
	private TimeCount timeCount;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_mobile_bind);

		// On API levels above 9, the main thread's StrictMode policy is replaced by one built with
		// permitAll, so StrictMode reports nothing for work done on this thread.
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
		aCache = ACache.get(context);
		// The countdown gets the code label, a total of 60 * 1000 = 60000 ms and a 1000 ms tick.
		// The same instance is handed to every code request.
		timeCount = new TimeCount(context, tv_getcode, 60 * 1000, 1000);
	}

	@Override
	public void initListeners() {
		tv_getcode.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		tv_clause.setOnClickListener(this);

		edt_mobile.setOnFocusChangeListener(this);
		edt_code.setOnFocusChangeListener(this);

		// One watcher serves both fields and only onTextChanged acts, so any edit in either field
		// re-runs setBtnBackground.
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setBtnBackground();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};

		edt_mobile.addTextChangedListener(watcher);
		edt_code.addTextChangedListener(watcher);
	}

	/**
	 * View.setBackground, used below, exists only from API 16, which this annotation declares.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void setBtnBackground() {
		// The code label looks active only when the number has 11 characters and the label shows
		// the get-code or voice-code text. A 10-character entry, or any other label text, gets
		// btn_cant.
		if (edt_mobile.getText().length() == 11) {
			if ("获取验证码".equals(tv_getcode.getText().toString()) || "语音验证码".equals(tv_getcode.getText().toString())) {
				tv_getcode.setBackground(context.getResources().getDrawable(R.drawable.btn_can));
			} else {
				tv_getcode.setBackground(context.getResources().getDrawable(R.drawable.btn_cant));
			}
		} else {
			tv_getcode.setBackground(context.getResources().getDrawable(R.drawable.btn_cant));
		}
		// Confirm looks active only with an 11-character number and a non-empty code. Only the
		// background changes; neither view is disabled, so clicks still reach onClick.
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
			// The label text picks the channel: the get-code text sends type "1", the voice text
			// sends "2", and any other text sends nothing. MyApplication.isloading is cleared
			// before each request.
			mobile = edt_mobile.getText().toString();
			info = tv_getcode.getText().toString();
			if ("获取验证码".equals(info)) {
				MyApplication.isloading = false;
				UserAPI.userGetCode(context, mobile, "1", timeCount, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
					// The response is not used here; the countdown passed in goes to UserAPI with
					// the request.
					@Override
					public void onSuccess(String response) {
					}
				});
			} else if ("语音验证码".equals(info)) { // 语音验证码
				MyApplication.isloading = false;
				UserAPI.userGetCode(context, mobile, "2", timeCount, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String response) {
					}
				});
			}
			break;

		case R.id.btn_login_confirm:
			mobile = edt_mobile.getText().toString();
			code = edt_code.getText().toString();
			// The number and code are written into the shared bean with no length check here, so
			// the binding request carries whatever the fields hold.
			MyApplication.thirdLoginBean.setMobile(mobile);
			MyApplication.thirdLoginBean.setCode(code);
			UserCommunityAPI.thirdBinding(context, MyApplication.thirdLoginBean, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
				@Override
				public void onSuccess(String response) {
					user = User.getUser(response);
					// A failed serialization is only logged, so the chat login and navigation
					// below still run.
					try {
						LogUtils.i(user.toString());
						SPUtils.saveObject(getAppContext(), ObjectUtil.serialize(user));
					} catch (IOException e) {
						LogUtils.i(e.toString());
					}
					alilogin(); // 聊天登录
					// A Now_identity of "1" opens HomeRearingActivity; any other value, null
					// included, opens HomeActivity. finish then drops this screen from the back
					// stack.
					if ("1".equals(user.getNow_identity())) {
						Intent intent = new Intent(context, HomeRearingActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(context, HomeActivity.class);
						startActivity(intent);
					}
					finish();
				}
			});
			break;
		case R.id.tv_login_clause:
			UserContentFragment contentFragment = new UserContentFragment(BindThirdActivity.this, "TIMES_OF_SEVICE");
			// The dialog's transaction goes on the back stack, so Back dismisses the terms content
			// and returns here.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(null);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			contentFragment.show(transaction, "ddf");
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// For both inputs, a focused field shows black text and an unfocused one shows blue.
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

	/**
	 * Logs in to the chat service with the user's mobile as the account and Im_psd as its
	 * password, under the APP_KEY constant.
	 */
	private void alilogin() {
		String userid = user.getMobile();
		String password = user.getIm_psd();
		String APP_KEY = "YOUR_APP_KEY";
		// A null or empty mobile skips the chat login without any error.
		if (userid != null && !userid.equals("") )
		{
			// 获取IMKit对象
			YWIMKit mIMKit = (YWIMKit) YWAPI.getIMKitInstance(userid, APP_KEY);
			// 开始登录
			IYWLoginService loginService = mIMKit.getLoginService();
			// 创建登陆参数对象
			YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);

			// On success the callback logs and finishes. An error is only logged, so a failed chat
			// login does not stop the navigation in the binding callback.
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
					LogUtils.e("chatError:" + errCode + description);
					// 如果登录失败，输出错误码和错误描述
				}
			});

		}
	}
}
