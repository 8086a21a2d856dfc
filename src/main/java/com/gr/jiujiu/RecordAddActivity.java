/*
 * Home screen for check-up records: it shows the shared tab bar's back and table icons, lists
 * records in a grid and routes taps to other screens. The grid is reloaded on every onResume via
 * EmrAPI.get_list, parsed by RecordListEntity.getRecordEntity and bound to a new
 * RecordAddGVAdapter. Because of this, returning from EmrIndexActivity shows fresh data. The table
 * icon opens WebActivity with a fixed title and page address.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.gr.adapter.RecordAddGVAdapter;
import com.gr.model.api.EmrAPI;
import com.gr.model.bean.RecordListEntity;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;

import java.util.List;

/**
 * description : 产检记录首页
 */
public class RecordAddActivity extends BaseActivity {

	private ImageView iv_back;
	private ImageView iv_table;
	private Context context;
	private GridView gv_record;
	private RecordAddGVAdapter adapter;
	private List<RecordListEntity> list_record;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_record_add);
		this.context = this;
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_table = (ImageView) findViewById(R.id.iv_tabbar_table);
		gv_record = (GridView) findViewById(R.id.gv_record_add);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("产检记录");
		iv_back.setVisibility(View.VISIBLE);// 因为公用tabbar
		iv_table.setVisibility(View.VISIBLE);
		
		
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
		
		iv_table.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// WebActivity receives the title and page address as the "title" and "url" extras.
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("title", "产检记录");
				intent.putExtra("url", "https://api.app.example/index.php?m=Wap&c=Emr&a=getLine");
				startActivity(intent);
			}
		});
		
		gv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				// Only the first grid cell acts, opening EmrIndexActivity with no extras; taps on
				// other cells do nothing.
				if(position == 0){
					Intent intent = new Intent(context, EmrIndexActivity.class);
					startActivity(intent);
				}
				
			}
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		EmrAPI.get_list(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String response) {
				// The list and adapter are replaced on each resume rather than updating the old
				// adapter.
				list_record = RecordListEntity.getRecordEntity(response);
				adapter = new RecordAddGVAdapter(context, list_record);
				gv_record.setAdapter(adapter);
			}
		});
		
		
	}
	

}
