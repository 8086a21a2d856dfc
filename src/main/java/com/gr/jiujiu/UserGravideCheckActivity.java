/*
 * Shows the outcome of a profile review, choosing the texts from an Approve passed in the intent
 * or from the pending push held in PushReciever.bean. initViews fills in the "under review" texts
 * as defaults, and initData then overwrites them according to the case. Approve status "1" means
 * still under review, while "2" from the approve status or the push title means approved. "3" from
 * either means rejected: the cause texts are shown and the button leads to UserInfoActivity.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.aliyun.PushReciever;
import com.gr.model.bean.Approve;
import com.gr.model.bean.PushBean;

/**
 * 资料审核结果页面
 */
public class UserGravideCheckActivity extends BaseActivity {

	private Context context = this;
	private ImageView iv_back;
	private TextView tv_show;
	private Button btn_confirm;
	private Approve approve;
	private TextView tv_show1;
	private TextView tv_show2;
	private PushBean bean;
	private String ps_cause;
	private String ps_n_cause;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_usergravide_check);
	}

	@Override
	public void initViews() {
		super.initViews();

		btn_confirm = (Button) findViewById(R.id.btn_usergravide_check_confirm);
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);

		tv_show = (TextView) findViewById(R.id.tv_usergravide_check_show);
		tv_show1 = (TextView) findViewById(R.id.tv_usergravide_check_show1);
		tv_show2 = (TextView) findViewById(R.id.tv_usergravide_check_show2);
		// Defaults that stay on screen when initData matches none of its cases.
		tv_show.setText("您的资料正在审核中");
		tv_show1.setText("审核成功后，将会根据您所在地区分");
		tv_show2.setText("配到对应医院，稍后有医生与您联系。");
		btn_confirm.setText("确定");
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		setTile("资料审核");
		// Starts as an empty PushBean so the getTitle calls below can run without a null check
		// when no push is pending.
		bean = new PushBean();
		// The pending push, used once. The cause texts are read only when a push exists.
		if(PushReciever.bean != null){
			bean = PushReciever.bean;
			// Cleared so the same push is only shown once.
			PushReciever.bean = null;
			ps_cause = bean.getCause();
			ps_n_cause = bean.getN_cause();
		}
		approve = (Approve) getIntent().getSerializableExtra("approve");
		if (approve == null && bean == null) {
			tv_show.setText("您的资料正在审核中");
			tv_show1.setText("审核成功后，将会根据您所在地区分");
			tv_show2.setText("配到对应医院，稍后有医生与您联系。");
			btn_confirm.setText("确定");
			btn_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else if((approve != null && "1".equals(approve.getStatus()))){
			tv_show.setText("您的资料正在审核中");
			tv_show1.setText("审核成功后，将会根据您所在地区分配");
			tv_show2.setText("到对应医院，即可享受在线预约等服务。");
			btn_confirm.setText("确定");
			btn_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else if ((approve != null && "2".equals(approve.getStatus())) || "2".equals(bean.getTitle())) {
			tv_show.setText("您的资料已通过审核");
			btn_confirm.setText("确定");
			tv_show1.setText("您的资料已通过审核，现在您可以在对应医");
			tv_show2.setText("院中享受在线预约和免费私人医生等服务。");
			btn_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else if ((approve != null && "3".equals(approve.getStatus())) || "3".equals(bean.getTitle())) {
			tv_show.setText("您的资料未通过审核");
			btn_confirm.setText("修改资料");
			// When both the push and the approve say "3", the approve texts are set afterwards and
			// are the ones shown.
			if("3".equals(bean.getTitle())){
				tv_show1.setText(ps_cause);
				tv_show2.setText(ps_n_cause);
			}
			if (approve != null && "3".equals(approve.getStatus())) {	
				tv_show1.setText(approve.getCause_text());
				tv_show2.setText(approve.getN_cause_select());
			}
			btn_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The check page closes before UserInfoActivity opens, so it is not left
					// behind it.
					finish();
					startActivity(new Intent(context, UserInfoActivity.class));
				}
			});
		}
	}

	@Override
	public void initListeners() {
		super.initListeners();

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
