/*
 * Shows a doctor-consultation confirmation screen with the doctor's name, avatar and fee. The name
 * and avatar come from the launching Intent, and a pending push payload in PushReciever.bean, when
 * present, replaces the name text and fills in the price. The setup hooks override BaseActivity's,
 * and setDefault uses views that initViews looks up, so initViews must run before initData.
 * Tapping the fee-rule text opens UserContentFragment through a fragment transaction, and the back
 * arrow finishes the activity.
 */
package com.gr.jiujiu;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.aliyun.PushReciever;
import com.gr.customview.CircleImageView;
import com.gr.fragment.UserContentFragment;
import com.gr.model.bean.PushBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClinicSuccessActivity extends BaseActivity implements View.OnClickListener{

	private Button btn_pay;
	private TextView tv_name;
	private TextView tv_price;
	private TextView tv_rule;
	private CircleImageView civ_head;
	private ImageLoader imageLoader;
	private ImageView iv_back;
	private PushBean bean;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_clinic_success);
	}

	@Override
	public void initViews() {
		super.initViews();
		tv_name = (TextView) findViewById(R.id.tv_clinic_success_name);
		tv_price = (TextView) findViewById(R.id.tv_clinic_success_price);
		tv_rule = (TextView) findViewById(R.id.tv_clinic_success_rule);
		btn_pay = (Button) findViewById(R.id.btn_clinic_success_pay);
		civ_head = (CircleImageView) findViewById(R.id.civ_clinic_success_head);
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("医生诊室提问");
		iv_back.setVisibility(View.VISIBLE);
		imageLoader = ImageLoader.getInstance();
		setDefault();
	}

	private void setDefault() {
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		String avatar = intent.getStringExtra("avatar");
		String title = intent.getStringExtra("title");
		// The name text is set only when both the "name" and "title" extras exist, even though
		// title is not shown here; otherwise the layout's own text stays.
		if (name != null && title != null) {
			tv_name.setText(name);
		}
		imageLoader.displayImage(avatar, civ_head);

		// The push payload is a static handoff that is consumed once and then cleared, so a later
		// launch without a new push falls back to the Intent values. For example, name X with
		// title Y is shown as "X(Y)".
		if (PushReciever.bean !=null) {
			bean = PushReciever.bean;
			PushReciever.bean = null;
			tv_name.setText(bean.getName()+"("+bean.getTitle()+")");
			// The avatar still comes from the Intent's "avatar" extra, not from the push bean.
			imageLoader.displayImage(avatar, civ_head);
			tv_price.setText("咨询费"+bean.getPrice()+"元");
		}
	}

	@Override
	public void initListeners() {
		super.initListeners();
		tv_rule.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_clinic_success_rule:
			// The fragment receives this activity and the key "CHAREGE_RULE" exactly as written,
			// and is shown with a fade transition.
			UserContentFragment fragment = new UserContentFragment(
							ClinicSuccessActivity.this, "CHAREGE_RULE");
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			fragment.show(ft, "fragment");
			break;
		case R.id.iv_tabbar_goback:
			finish();
			break;
		default:
			break;
		}
	}

}
