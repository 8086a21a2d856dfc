/*
 * Shows the user's health record summary: avatar, nickname, birthday with age, and a list of
 * items. All of it is reloaded from HealthyArchivesAPI.index each time the screen resumes. The
 * "编辑" button opens HealthyArchivesActivity, so coming back from it shows fresh data.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gr.adapter.HealthyOutLvAdapter;
import com.gr.model.api.HealthyArchivesAPI;
import com.gr.model.bean.HealthyBean;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HealthyActivity extends BaseActivity {

	private Context context;
	private ImageView iv_back;
	private TextView tv_edt, tv_name, tv_birth;
	private ListView listView;
	private HealthyOutLvAdapter adapter;
	private HealthyBean lists;
	private ImageView iv_head;
	private ImageLoader imageLoader;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_healthy);
		// context is set here, and the later click handlers and the onResume request all use it.
		context = this;
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		tv_edt = (TextView) findViewById(R.id.tv_tabbar_skip1);
		listView = (ListView) findViewById(R.id.lv_healthy);
		iv_head = (ImageView) findViewById(R.id.iv_healthy_head);
		tv_name = (TextView) findViewById(R.id.tv_healthy_name);
		tv_birth = (TextView) findViewById(R.id.tv_healthy_birth);

	}

	@Override
	public void initData() {
		super.initData();
		setTitle();

		// Shared loader, used once the data arrives to put the avatar into iv_head.
		imageLoader = ImageLoader.getInstance();

	}

	private void setTitle() {
		setTile("健康档案");
		iv_back.setVisibility(View.VISIBLE);
		tv_edt.setVisibility(View.VISIBLE);
		tv_edt.setText("编辑");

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
		tv_edt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HealthyArchivesActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requesting in onResume rather than initData reloads the screen on first show and each
		// time it returns to the front, such as after editing.
		HealthyArchivesAPI.index(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {

				lists = HealthyBean.getHealthy(result);

				if (lists.getItems().size() > 0) {

				}
				adapter = new HealthyOutLvAdapter(context, lists.getItems());
				listView.setAdapter(adapter);
				imageLoader.displayImage(lists.getAvatar(), iv_head);
				tv_name.setText(lists.getNickname());
				// The birthday is followed by the age in parentheses; for example, an age of 28
				// gives "<birthday>(28岁)".
				tv_birth.setText(lists.getBirthday() + "(" + lists.getAge() + "岁)");

			}
		});

	}

}
