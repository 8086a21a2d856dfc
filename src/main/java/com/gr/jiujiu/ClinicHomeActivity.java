/*
 * Shows the private-doctor introduction. The text comes from the "clinic" entry in ACache when
 * present; otherwise it is fetched with the NEW_PRIVATE_DOCTOR key, shown and cached. The ask
 * control opens ClinicQuestionActivity and the back arrow finishes the screen.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.gson.CommonJson;
import com.gr.model.api.UserAPI;
import com.gr.utils.ACache;
import com.gr.utils.StringUtil;
import com.gr.volley.VolleyInterface;

public class ClinicHomeActivity extends BaseActivity implements View.OnClickListener{
	private Context context;
	
	private TextView tv_question;
	private TextView tv_title;
	private TextView tv_text;
	private ImageView iv_back;
	
	private ACache aCache;
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_clinic_home);
		// Set here so initData can pass it to ACache.get.
		context = this;
	}

	@Override
	public void initViews() {
		super.initViews();
		tv_question = (TextView) findViewById(R.id.tv_clinic_home_ask);
		tv_title = (TextView) findViewById(R.id.tv_tabbar_title);
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		tv_text = (TextView) findViewById(R.id.tv_clinic_home_text);
	}

	@Override
	public void initData() {
		super.initData();
		aCache = ACache.get(context);
		
		tv_title.setText("私人医生");
		iv_back.setVisibility(View.VISIBLE);
		
		String clinicText = aCache.getAsString("clinic");
		// Cached text skips the request. With no cached text, the request below fills both the
		// view and the cache.
		if (!StringUtil.isEmpty(clinicText)) {
			tv_text.setText(clinicText);
		} else {
			getClinicText();
		}
	}

	// 接口 获取私人医生简介
	private void getClinicText() {
		UserAPI.getAgreement(this, "NEW_PRIVATE_DOCTOR", new VolleyInterface(this, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {		
			@Override
			public void onSuccess(String response) {
				// The response is read as CommonJson with String data, and that data is the
				// introduction text.
				CommonJson<String> commonJson = CommonJson.fromJson(response, String.class);
				tv_text.setText(commonJson.getData());
				// The cached copy expires after 60 * 60 * 24 = 86400 seconds, one day, after which
				// the next visit fetches it again.
				aCache.put("clinic", commonJson.getData(), 60 * 60 * 24);
			}
		});
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		tv_question.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_clinic_home_ask:
			Intent intent_enter = new Intent(this,ClinicQuestionActivity.class);
			startActivity(intent_enter);
			break;
		case R.id.iv_tabbar_goback:
			finish();
			break;
		}
	}

}
