/*
 * Shows the pregnancy-week records fetched by UserExtendAPI.pregnancyWeekRecord and parsed with
 * Gson into PregnancyRecordWeekBean. Once the response arrives, it scrolls the list to a row
 * derived from the "week" extra.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.gr.adapter.PregnancyRecordWeekOutAdapter;
import com.gr.model.api.UserExtendAPI;
import com.gr.model.bean.PregnancyRecordWeekBean;
import com.gr.volley.VolleyInterface;

import java.util.List;

public class PregnancyRecordActivity extends BaseActivity {

	
	private Context context;
	private ListView listView;
	private List<PregnancyRecordWeekBean.DataEntity> bean_list;
	private PregnancyRecordWeekOutAdapter adapter;
	private ImageView iv_back;
	private String current_week;
	
	
	@Override
	public void setContentView() {
		super.setContentView();
		context = this;
		setContentView(R.layout.activity_pregnancy_record);
	}

	@Override
	public void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.lv_pregnancy_record_out); 
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
	}

	@Override
	public void initData() {
		super.initData();	
		setTile("孕期提醒");
		iv_back.setVisibility(View.VISIBLE);// 因为公用tabbar
		// Read before the request so the callback can use it. It must hold a decimal integer,
		// since Integer.parseInt throws otherwise.
		current_week = getIntent().getStringExtra("week"); 
		
		UserExtendAPI.pregnancyWeekRecord(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String response) {
				Gson gson = new Gson();
				// Each response replaces the whole list with the parsed data entries rather than
				// merging with earlier ones.
				PregnancyRecordWeekBean bean = gson.fromJson(response, PregnancyRecordWeekBean.class);
				bean_list = bean.getData();
				
				adapter = new PregnancyRecordWeekOutAdapter(context, bean_list);
				listView.setAdapter(adapter);
				// Integer division picks the row: a week extra of "30" gives 30 / 7 = 4, plus 1,
				// so row 5 is selected.
				listView.setSelection(Integer.parseInt(current_week)/7 + 1);
				adapter.notifyDataSetChanged();
			}
		});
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
