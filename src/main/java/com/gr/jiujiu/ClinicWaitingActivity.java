/*
 * Follows a consultation's progress by asking the server about it roughly every four seconds and
 * redrawing the screen for each state. initData starts a thread that, while is_handler is true,
 * posts an empty message to handler. handleMessage runs on the main thread and calls
 * getTalkIsOver, whose callback sets the title, texts, avatar and pay panel for is_over values "1"
 * to "4". In state "3" the pay button asks ClinicLetterAPI.payLetter for an order, and sendPayReq
 * hands it to the WeChat SDK. onDestroy clears is_handler so the polling loop ends.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.fragment.UserContentFragment;
import com.gr.model.api.ClinicLetterAPI;
import com.gr.model.bean.ClinicTalkIsOverBean;
import com.gr.model.bean.PayLog;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class ClinicWaitingActivity extends BaseActivity implements View.OnClickListener{
	
	private Context context;
	private ImageView iv_back;
	private TextView tv_title;
	private TextView tv_name;
	private TextView tv_state;
	private TextView tv_name_blue;
	private CircleImageView civ_head;
	private String head;
	private String name;
	private ImageLoader imageLoader;
	private String isTalk;
	private PayLog paglog;
	private ClinicTalkIsOverBean bean;
	private String letter_id;
	private LinearLayout ll_pay;
	private Button btn_pay;
	private String title;
	private TextView tv_price;
	private TextView tv_rule;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_clinic_waiting);
		// Kept so that the Volley callbacks and the fee-rule fragment created later can use this
		// activity as their context.
		context = this;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		ll_pay = (LinearLayout) findViewById(R.id.ll_clinic_waiting_pay);
		tv_title = (TextView) findViewById(R.id.tv_clinic_waiting_title);
		tv_name = (TextView) findViewById(R.id.tv_clinic_waiting_name);
		tv_state = (TextView) findViewById(R.id.tv_clinic_waiting_state);
		tv_name_blue = (TextView) findViewById(R.id.tv_clinic_waiting_title_blue);
		civ_head = (CircleImageView) findViewById(R.id.iv_clinic_waiting_head);
		btn_pay = (Button) findViewById(R.id.btn_clinic_success_pay);
		tv_price = (TextView) findViewById(R.id.tv_clinic_success_price);
		tv_rule = (TextView) findViewById(R.id.tv_clinic_success_rule);
		tv_price = (TextView) findViewById(R.id.tv_clinic_success_price);
	}
	
	@Override
	public void initData() {
		super.initData();
		// Runs before the polling thread starts, so letter_id is read from the Intent before the
		// first status request.
		setDefault();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The loop only posts messages; the network call and all view updates happen on
				// the handler's thread. After is_handler turns false, the loop stops at its next
				// check, within about 4000 ms.
				while (is_handler) {
					try {
						handler.sendEmptyMessage(0);
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	private void setDefault() {
		imageLoader = ImageLoader.getInstance();
		name = getIntent().getStringExtra("name");
		head = getIntent().getStringExtra("head");
		letter_id = getIntent().getStringExtra("letter_id");
		iv_back.setVisibility(View.VISIBLE);
		title = getIntent().getStringExtra("title");
		LogUtils.i("head:"+head+"title::"+title);
	}
	
	private void getTalkIsOver() {
		MyApplication.iscache = false;
		MyApplication.isloading = false;
		ClinicLetterAPI.getTalkIsOver(context, letter_id, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String result) {
				bean = ClinicTalkIsOverBean.getTalkIsOverBean(result);
				isTalk = bean.getIs_over();
				// "1": the question is still on its way to the doctor, so a generic waiting image
				// replaces the avatar.
				if ("1".equals(isTalk)) {
					LogUtils.i("istalk:::"+isTalk);
					setTile("等待来电");
					tv_name_blue.setText("");
					tv_title.setText("您的咨询问题正在发送给医生");
					tv_name.setText("请等待医生的来电");
					tv_state.setVisibility(View.VISIBLE);
					tv_state.setText("稍后即可与私人医生一对一通话\n请留意啾啾提醒");
					civ_head.setImageResource(R.drawable.extends_waiting);
				}else if ("2".equals(isTalk)) {
					LogUtils.i("istalk:::"+isTalk);
					setTile("诊室通话");
					tv_name_blue.setText(name);
					tv_title.setText("医生正在接诊您的咨询");
					tv_name.setText(name+"("+title+")");
					tv_state.setText("私人医生正在与您进行通话");
					imageLoader.displayImage(head, civ_head,ImageOptHelper.getDoctorAvatarOptions());
				}else if ("3".equals(isTalk)) {
					setTile("医生诊室提问");
					tv_title.setText("您的咨询已完成");
					tv_state.setText("");
					tv_name.setText(name+"("+title+")");
					tv_price.setText("咨询费"+bean.getCost()+"元");
					imageLoader.displayImage(head, civ_head,ImageOptHelper.getDoctorAvatarOptions());
					tv_name_blue.setVisibility(View.VISIBLE);
					tv_state.setVisibility(View.GONE);
					ll_pay.setVisibility(View.VISIBLE);
					
					tv_rule.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							UserContentFragment fragment = new UserContentFragment(ClinicWaitingActivity.this, "CHAREGE_RULE");
							FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
							ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
							fragment.show(ft, "fragment");
						}
						
					});
					
					btn_pay.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// bean is read when the button is clicked, so the letter id comes from
							// the most recent poll response.
							ClinicLetterAPI.payLetter(context, bean.getLetter_id(), new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
								
								@Override
								public void onSuccess(String result) {
									paglog = PayLog.getPayLog(result);
									sendPayReq(paglog);
								}
							});
						}
					});
					
				}else if ("4".equals(isTalk)) {
					setTile("医生诊室提问");
					tv_title.setText("支付完成");
					tv_name.setText(name+"("+title+")");
					imageLoader.displayImage(head, civ_head,ImageOptHelper.getDoctorAvatarOptions());
					tv_state.setVisibility(View.VISIBLE);
					ll_pay.setVisibility(View.GONE);
					tv_state.setText("支付成功！");
				}
			}
		});
	}
	
	/**
	 * Written on the main thread in onDestroy and read by the polling thread's loop condition.
	 */
	private boolean is_handler = true;
	/**
	 * The Handler is created during field initialisation, so it uses the main looper. msg.what is
	 * ignored, and every message triggers one status request.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			getTalkIsOver();
			LogUtils.i("thread");
		};
	};

	
	@Override
	public void initListeners() {
		super.initListeners();
		iv_back.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so the loop exits at its next check. A message that is
		// already queued can still trigger one more request.
		is_handler = false;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tabbar_goback:
			finish();
			break;

		default:
			break;
		}
	}
	

	/**
	 * Copies the order fields from the server's wxconfig into a PayReq. Only appId comes from
	 * MyApplication, and MyApplication.api sends the request.
	 */
	private void sendPayReq(PayLog pay) {
		PayReq request = new PayReq();
		request.appId = MyApplication.APP_ID;
		request.partnerId = pay.getWxconfig().getPartnerid();
		request.prepayId = pay.getWxconfig().getPrepayid();
		request.packageValue = pay.getWxconfig().getPackage_();
		request.nonceStr = pay.getWxconfig().getNoncestr();
		request.timeStamp = pay.getWxconfig().getTimestamp();
		request.sign = pay.getWxconfig().getSign();
		MyApplication.api.sendReq(request);
	}
}
