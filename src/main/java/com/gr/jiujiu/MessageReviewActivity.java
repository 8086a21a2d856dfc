/*
 * Comment-writing screen with a text box and a live character counter. Above 500 characters the
 * counter turns pink and an overflow count appears. Touching the box hides the emoji panel and
 * forces the soft keyboard to show. initData loads nothing beyond the base class.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 评论界面
 * 
 */
public class MessageReviewActivity extends BaseActivity {

	private InputMethodManager imm;
	private Context context = this;
	private ImageLoader imageLoader;
	/**
	 * Holds the latest text from onTextChanged, which TextWatcher calls before afterTextChanged
	 * reads it.
	 */
	private CharSequence temp;	// 监听文字框
	private EditText edt_write; // 输入框
	private ImageView iv_emotion; // 表情
	private LinearLayout ll_at; // @
	private LinearLayout ll_topic; // 话题
	private TextView tv_number; // 当前字数
	private TextView tv_over; // 超出字数
	private LinearLayout ll_emotion_dashboard; // 键盘
	private ViewPager vp_emotion_dashboard; // 键盘

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_review);
	}

	@Override
	public void initViews() {
		super.initViews();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 输入框
		edt_write = (EditText) findViewById(R.id.edt_review_send);
		// 表情
		iv_emotion = (ImageView) findViewById(R.id.iv_review_emotion);
		// @
		ll_at = (LinearLayout) findViewById(R.id.ll_review_at);
		// 话题
		ll_topic = (LinearLayout) findViewById(R.id.ll_review_topic);
		// 当前字数
		tv_number = (TextView) findViewById(R.id.tv_write_number);
		// 超出字数
		tv_over = (TextView) findViewById(R.id.tv_write_overnumber);
		// 开始显示
		iv_emotion
				.setImageDrawable(getResources().getDrawable(R.drawable.icon_emoji));
		// 键盘
		ll_emotion_dashboard = (LinearLayout) findViewById(R.id.ll_emotion_dashboard);
		vp_emotion_dashboard = (ViewPager) findViewById(R.id.vp_emotion_dashboard);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		/**
		 * 判断有没有输入内容
		 */
		edt_write.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// For example, 512 characters shows 512 in pink and "已超出12字", while exactly 500
				// stays black with no overflow line.
				tv_number.setText(temp.length() + "");
				if (temp.length() > 500) {
					tv_number.setTextColor(getResources().getColor(
							R.color.txt_pink_dark));
					tv_over.setVisibility(View.VISIBLE);
					tv_over.setText("已超出" + (temp.length() - 500) + "字");
				} else {
					tv_number.setTextColor(getResources().getColor(
							R.color.txt_black));
					tv_over.setVisibility(View.GONE);
				}
			}
		});
		
		/**
		 * 点击输入框时 弹出键盘
		 */
		edt_write.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 设置显示表情图标和表情键盘
				iv_emotion.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_emoji));
				ll_emotion_dashboard.setVisibility(View.GONE);
				// The window mode is set to hidden with resize, then showSoftInput with
				// SHOW_FORCED explicitly asks for the keyboard.
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				imm.showSoftInput(edt_write, InputMethodManager.SHOW_FORCED);
				// Returning false lets the EditText still handle the touch for focus and cursor
				// placement.
				return false;
			}
		});
	}
}
