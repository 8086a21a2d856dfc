/*
 * Shows one check-up record named by the "record_id" extra. Each onResume fetches it with
 * EmrAPI.get_single, parses it with RecordSingleBean.getRecordSingle, binds the entries to a
 * RecordSingleOutLvAdapter and fills the header from the first entry. The edit button opens
 * EmrIndexActivity with the same id, and the next onResume reloads so edits appear on return.
 * initData must read record_id before onResume sends it.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.adapter.RecordSingleOutLvAdapter;
import com.gr.customview.NoScrollListView;
import com.gr.model.api.EmrAPI;
import com.gr.model.bean.RecordSingleBean;
import com.gr.utils.DueDateUtils;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;

import java.util.List;

/**
 * description : 单次详细信息
 */
public class RecordSingleActivity extends BaseActivity {

	private Context context;
	private NoScrollListView listView;
	private List<RecordSingleBean> lists;
	private RecordSingleOutLvAdapter adapter;
	private TextView tv_haveTime,tv_date,tv_name;
	private String record_id;
	private ImageView iv_back;
	private TextView tv_edit;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_record_single);
		this.context = this;
	}

	@Override
	public void initViews() {
		super.initViews();
		listView = (NoScrollListView) findViewById(R.id.lv_record_single_out);
		tv_haveTime = (TextView) findViewById(R.id.tv_record_single_haveTime);
		tv_date = (TextView) findViewById(R.id.tv_record_single_date);
		tv_name = (TextView) findViewById(R.id.tv_record_single_name);
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		tv_edit = (TextView) findViewById(R.id.tv_tabbar_rightcancel);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("产检记录");
		iv_back.setVisibility(View.VISIBLE);// 因为公用tabbar
		// Kept in a field because both the request in onResume and the edit button use it.
		record_id = getIntent().getStringExtra("record_id");
		LogUtils.i("recordid:"+record_id);
		
		// The shared tab bar's right text view is relabeled and shown as the edit button on this
		// screen.
		tv_edit.setText("编辑");
		tv_edit.setVisibility(View.VISIBLE);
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
		
		tv_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				Intent intent = new Intent(context, EmrIndexActivity.class);
				intent.putExtra("id", record_id);// id:编辑
				context.startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		EmrAPI.get_single(context, record_id, new  VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String response) {
				lists = RecordSingleBean.getRecordSingle(response);
				// Nothing is shown when no record is returned.
				if (lists.isEmpty()) {
					return;
				}
				LogUtils.i(lists.get(0).getWeek());
				// A new adapter is made on each resume, replacing the previous list.
				adapter = new RecordSingleOutLvAdapter(context, lists);
				listView.setAdapter(adapter);
				
				// Header fields come only from the first entry: the hospital id and nickname
				// joined by two spaces, then its time, then text that DueDateUtils.getDueDate
				// derives from its week.
				tv_name.setText(lists.get(0).getHospital_id()+"  "+lists.get(0).getNickname());
				tv_date.setText(lists.get(0).getTime());
				tv_haveTime.setText(DueDateUtils.getDueDate(lists.get(0).getWeek()));
			}
		});
			
	}

}
