/*
 * Report screen for a post passed as the serializable "message" extra. It shows the post's
 * nickname, content and avatar, maps seven radio buttons to report_type_id "1" to "7", and sends
 * the post id, author id, type and free text through MessageAPI.message_report. A successful
 * response closes the screen.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gr.customview.RadioGroup;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.TextHighlightUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 微博举报
 * 
 */
public class MessageReportActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private Context context = this;
	private ImageLoader imageLoader;
	private ImageView iv_goback;	// 返回
	private LinearLayout ll_message;	// 内容
	private RadioGroup radioGroup;	// 原因列表
	private RadioButton reason_1;
	private RadioButton reason_2;
	private RadioButton reason_3;
	private RadioButton reason_4;
	private RadioButton reason_5;
	private RadioButton reason_6;
	private RadioButton reason_7;
	private EditText reportReason;	// 举报原因
	private ImageView userHead;	// 用户头像
	private TextView userName;	// 用户名称
	private TextView userContent;	// 微博内容
	private TextView user;	// 举报提示
	private Button btn_report;	// 提交按钮
	private WeiboMessage message;	// 微博数据
	private String report_type_id;	// 举报原因
	private String reason;	// 描述

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_report);
		// ImageLoader singleton, used in initData to load the avatar.
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		ll_message = (LinearLayout) findViewById(R.id.include_report_retweeted);
		reason_1 = (RadioButton) findViewById(R.id.rb_report_reason_1);
		reason_2 = (RadioButton) findViewById(R.id.rb_report_reason_2);
		reason_3 = (RadioButton) findViewById(R.id.rb_report_reason_3);
		reason_4 = (RadioButton) findViewById(R.id.rb_report_reason_4);
		reason_5 = (RadioButton) findViewById(R.id.rb_report_reason_5);
		reason_6 = (RadioButton) findViewById(R.id.rb_report_reason_6);
		reason_7 = (RadioButton) findViewById(R.id.rb_report_reason_7);
		radioGroup = (RadioGroup) findViewById(R.id.rg_message_report);
		reportReason = (EditText) findViewById(R.id.edt_message_report);
		userHead = (ImageView) findViewById(R.id.iv_retweeted_image);
		userName = (TextView) findViewById(R.id.tv_retweeted_username);
		btn_report = (Button) findViewById(R.id.btn_message_report);
		userContent = (TextView) findViewById(R.id.tv_retweeted_contents);
		user = (TextView) findViewById(R.id.tv_message_report_who);
		// The included post block gets a white background on this screen.
		ll_message.setBackgroundColor(getResources().getColor(
				R.color.background_white));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initData() {
		super.initData();
		setTile("举报");
		// Submitting without changing the radio selection sends type "1".
		report_type_id = "1";
		// The extra must be present, since every following line dereferences message.
		message = (WeiboMessage) getIntent().getSerializableExtra("message");
		// Nickname, content and the prompt all go through the same highlighting helper, each bound
		// to its own TextView.
		userName.setText(TextHighlightUtils.getWeiBoContent(context, "@" + message.getNickname(), userName));
		userContent.setText(TextHighlightUtils.getWeiBoContent(context, message.getContent(), userContent));
		user.setText(TextHighlightUtils.getWeiBoContent(context, "您将要举报@"
						+ message.getNickname() + " 的以上日记内容，举报一经受理将不能修改，请您选择以下举报原因",
						user));
		imageLoader.displayImage(message.getAvatar(), new ImageViewAware(
				userHead), ImageOptHelper.getAvatarOptions());
	}

	@Override
	public void initListeners() {
		// 添加事件监听
		radioGroup.setOnCheckedChangeListener(this);
		btn_report.setOnClickListener(this);
		iv_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 选择举报原因
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch compares against a button's id. An id that matches none leaves the previous
		// type in place.
		if (checkedId == reason_1.getId()) {
			report_type_id = "1";
		} else if (checkedId == reason_2.getId()) {
			report_type_id = "2";
		} else if (checkedId == reason_3.getId()) {
			report_type_id = "3";
		} else if (checkedId == reason_4.getId()) {
			report_type_id = "4";
		} else if (checkedId == reason_5.getId()) {
			report_type_id = "5";
		} else if (checkedId == reason_6.getId()) {
			report_type_id = "6";
		} else if (checkedId == reason_7.getId()) {
			report_type_id = "7";
		}
	}

	/**
	 * 微博举报事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_message_report:
			// The free text is sent as typed and may be empty.
			reason = reportReason.getText().toString();
			MyApplication.isloading = false;
			// Without an onError override, failures go to the VolleyInterface defaults and the
			// screen stays open.
			MessageAPI.message_report(context,
					message.getId(),
					message.getUser_id(),
					report_type_id,
					reason,
					new VolleyInterface(context, VolleyInterface.mlistener,
							VolleyInterface.mErrorlistener) {
						@Override
						public void onSuccess(String response) {
							finish();
						}
					});
			break;
		default:
			break;
		}
	}

}
