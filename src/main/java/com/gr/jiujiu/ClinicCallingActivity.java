/*
 * Shows the doctor of a clinic call, with name, title and avatar taken from intent extras, and
 * polls the server until the call is reported over. A background thread sleeps 3 seconds and posts
 * message 0 to handler. handleMessage runs on the main thread and calls getTalkIsOver, whose
 * callback stores the reply in bean and its Is_over value in isTalk. Once the thread sees "3", it
 * opens ClinicSuccessActivity with the bean's name, avatar and title and finishes. onDestroy sets
 * destroyed, which stops the loop and any further requests.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.model.api.ClinicLetterAPI;
import com.gr.model.bean.ClinicTalkIsOverBean;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClinicCallingActivity extends BaseActivity{
	private Context context;
	
	private TextView tv_name;
	private TextView tv_name_detail;
	private TextView tv_phone;
	
	private ClinicTalkIsOverBean bean;
	private String isTalk;
	private CircleImageView civ_head;
	private ImageLoader imageLoader;
	private Handler mHandler;
	private String letter_id;
	/**
	 * volatile, so the polling thread sees the write that onDestroy makes on the main thread.
	 */
	private volatile boolean destroyed;

	@Override
	public void setContentView() {
		super.setContentView();
		context = this;
		setContentView(R.layout.activity_clinic_calling);
	}

	@Override
	public void initViews() {
		super.initViews();
		tv_name = (TextView) findViewById(R.id.tv_clinic_calling_name);
		tv_name_detail = (TextView) findViewById(R.id.tv_clinic_calling_name_detail);
		civ_head = (CircleImageView) findViewById(R.id.civ_clinic_calling_head);
	}

	@Override
	public void initData() {
		super.initData();
		
		imageLoader = ImageLoader.getInstance();
		
		// Starting at "2" lets the polling loop run; any other value ends it.
		isTalk = "2";
		setTile("诊室通话");
		
		Intent intent = this.getIntent();
		String name = intent.getStringExtra("name");
		String avatar = intent.getStringExtra("avatar");
		String title = intent.getStringExtra("title");
		letter_id = intent.getStringExtra("letter_id");
		tv_name.setText(name);
		tv_name_detail.setText(name + "(" + title + ")");
		imageLoader.displayImage(avatar, civ_head);
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Each pass sleeps, posts and then checks. A reply of "3" that arrives during a
				// later sleep is seen after that sleep and navigates. Any value other than "2" or
				// "3" ends the loop without navigating.
				while (!destroyed && isTalk.equals("2")) {
					try {
						Thread.sleep(3000);
						handler.sendEmptyMessage(0);// 每3秒请求一次
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (!destroyed && isTalk.equals("3")) // 通话结束
					{
						Intent intent = new Intent(ClinicCallingActivity.this , ClinicSuccessActivity.class);
						intent.putExtra("name", bean.getName());
						intent.putExtra("avatar", bean.getAvatar());
						intent.putExtra("title", bean.getTitle());
						startActivity(intent);
						finish();
					}
				}
			}
		}).start();
	}

	@Override
	public void initListeners() {
		super.initListeners();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Drops queued poll messages so none of them starts a request after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Created in a field initializer while the activity is built on the main thread, so messages
	 * from the polling thread are handled there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 判断通话是否结束
			if (!destroyed) {
				getTalkIsOver();
			}
		};
	};

	/** 
	 * 接口 查看诊室接听是否结束
	 */
	private void getTalkIsOver() {
		ClinicLetterAPI.getTalkIsOver(context, letter_id, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {	
			@Override
			public void onSuccess(String response) {
				bean = ClinicTalkIsOverBean.getTalkIsOverBean(response);
				isTalk = bean.getIs_over();
			}
		});
	}

}
