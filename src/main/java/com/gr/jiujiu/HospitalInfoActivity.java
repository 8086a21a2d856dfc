/*
 * Shows a hospital's home page, with its name, picture, introduction, score and a horizontal row
 * of module buttons, and opens the review list for it. Each time the screen resumes it creates a
 * location client. When a location fix arrives, it records the user's coordinates and only then
 * requests the hospital info, so the module adapter receives both the user's start point and the
 * hospital's end point. The hospital name is known only after that response, and it is what the
 * review button passes on.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.gr.adapter.HospitalMoudleAdapter;
import com.gr.customview.HorizontalListView;
import com.gr.model.api.HospitalAPI;
import com.gr.model.bean.HospitalInfoBean;
import com.gr.utils.BaiduLocationHelper;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * 医院主页
 * */

public class HospitalInfoActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Shared by all instances; every instance adds itself when its content view is set.
	 */
	public static List<Activity> activityList=new LinkedList<Activity>();
	//顶部
	private TextView title_name;
	private ImageView title_back;
	
	private TextView tv_hosName,tv_hosInfo,tv_score;
	private ImageView iv_pic;
	private Button btn_appraise;
	
	private HorizontalListView hlv_module;
	private HospitalMoudleAdapter adapter;
	
	private ImageLoader imageLoader;
	private Context context;
	private String hospital_id;
	private String hospital_name;
	
	/**
	 * User position from the latest location fix, handed to the module adapter as the start point.
	 */
	private double startLat,startLng;
	
	private LocationClient mLocationClient;
	
	@Override
	public void setContentView() {
		super.setContentView();
		activityList.add(this);
		setContentView(R.layout.activity_hospital_info);
		context=this;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		title_name=(TextView) findViewById(R.id.tv_tabbar_title);
		title_back=(ImageView) findViewById(R.id.iv_tabbar_goback);
		tv_hosName=(TextView) findViewById(R.id.tv_hospital_info_name);
		tv_hosInfo=(TextView) findViewById(R.id.tv_hospital_info_info);
		iv_pic=(ImageView) findViewById(R.id.iv_hospital_info_pic);
		btn_appraise=(Button) findViewById(R.id.btn_hospital_info_appraise);
		tv_score=(TextView) findViewById(R.id.tv_hospital_info_percent);
		hlv_module=(HorizontalListView) findViewById(R.id.hlv_hospital_info_module);
	}
	
	@Override
	public void initData() {
		super.initData();
		imageLoader=ImageLoader.getInstance();
		title_name.setText("医院主页");
		title_back.setVisibility(View.VISIBLE);
		hospital_id=getIntent().getStringExtra("hospital_id");
		
	}
	
	
	@Override
	public void initListeners() {
		title_back.setOnClickListener(this);
		btn_appraise.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tabbar_goback:
			finish();
			break;
		case R.id.btn_hospital_info_appraise:
			// hospital_name holds a value only once the info response has set it.
			Intent intent=new Intent(context,HospitalAppraiseShowActivity.class);
			intent.putExtra("hospital_id", hospital_id);
			intent.putExtra("hospital_name", hospital_name);
			startActivity(intent);
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new client is made on every resume and is paired with the stop in onPause.
		mLocationClient=new LocationClient(context.getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			
			@Override
			public void onReceiveLocation(BDLocation location) {
				startLng=location.getLongitude();
				startLat=location.getLatitude();
				MyApplication.isloading=false;
				MyApplication.iscache=false;
				// Sent from inside the location callback, so every fix triggers a fresh info
				// request and view refresh.
				HospitalAPI.getHospitalInfo(context, hospital_id, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
					
					@Override
					public void onSuccess(String result) {
						HospitalInfoBean data=HospitalInfoBean.getHospitalInfo(result);
						tv_hosName.setText(data.getName());
						hospital_name=data.getName();
						//lat lng 进去
						String endLat=data.getLat();
						String endLng=data.getLng();
						imageLoader.displayImage(data.getImage(), iv_pic);
						tv_hosInfo.setText(data.getIntroduction());
						// The module row is made visible only when the hospital returns at least
						// one button; otherwise its visibility stays as the layout set it.
						if(data.getButton()!=null && data.getButton().size()>0){
							hlv_module.setVisibility(View.VISIBLE);
							adapter=new HospitalMoudleAdapter(context, data.getButton(),startLat,startLng,endLat,endLng,hospital_name);
							hlv_module.setAdapter(adapter);
						}
						// An empty score string is shown as 暂无评价 instead of a blank.
						if("".equals(data.getScore())){
							tv_score.setText("暂无评价");
						}else{
							tv_score.setText(data.getScore());
						}
						
					}
				});
			}
		});
		BaiduLocationHelper.initOption(mLocationClient);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mLocationClient.stop();
	}
	
}
