/*
 * Lets the user write a review of one hospital: it reads the hospital id and name from the
 * launching intent, loads two option lists from the server into two list views, counts the
 * characters of the review text, and on confirm posts the chosen status, reasons and text. The two
 * loads in initData fill statusAdapter and resonAdapter asynchronously. The confirm handler reads
 * its selections back from those adapters, so a submission goes out only after both loads have
 * succeeded.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gr.adapter.HospitalChooseReasonAdapter;
import com.gr.adapter.HospitalUserStatusAdapter;
import com.gr.model.api.HospitalAPI;
import com.gr.model.api.PublicAPI;
import com.gr.model.bean.Public;
import com.gr.utils.LogUtils;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;

import java.util.List;

/**
 * 医院评价
 * */

public class HospitalAppraiseWriteActivity extends BaseActivity{

	private Context context;
	private ImageView iv_back;
	private TextView tv_ok;
	private TextView tv_name,tv_number,tv_over;
	private EditText edt_appraise;
	private ListView lv_radio,lv_group;
	
	private HospitalUserStatusAdapter statusAdapter;
	private HospitalChooseReasonAdapter resonAdapter;
	
	/**
	 * These are filled only when confirm is pressed, from the two adapters and the edit box, and
	 * are then passed straight to the score request.
	 */
	private String user_status;
	private String evaluate_ids;
	private String content;
	private String hospital_name;
	private String hospital_id;
	
	private List<Public> radio;
	private List<Public> group;
	
	/**
	 * Holds the latest text seen by onTextChanged; afterTextChanged reads its length, so the
	 * counter relies on onTextChanged having run first for the same edit.
	 */
	private CharSequence temp;
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_hospital_appraise_write);
		context=this;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		tv_name=(TextView) findViewById(R.id.tv_hospital_appraise_write_name);
		lv_radio=(ListView) findViewById(R.id.lv_hospital_appraise_write_radio);
		lv_group=(ListView) findViewById(R.id.lv_hospital_appraise_write_group);
		edt_appraise=(EditText) findViewById(R.id.edt_hospital_appraise_write);
		tv_number=(TextView) findViewById(R.id.tv_hospital_appraise_write_haveNum);
		tv_over=(TextView) findViewById(R.id.tv_hospital_appraise_write_numMore);
		tv_ok=(TextView) findViewById(R.id.tv_tabbar_ok);
		iv_back=(ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_back.setVisibility(View.VISIBLE);
		tv_ok.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	public void initData() {
		super.initData();
		setTile("医院评价");
		hospital_id=getIntent().getStringExtra("hospital_id");
		hospital_name=getIntent().getStringExtra("hospital_name");
		tv_name.setText(hospital_name);
		PublicAPI.getHospitalizationStatus(context, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String result) {
				// A new adapter is built on each response, which replaces any earlier list and its
				// selection.
				radio=Public.getPublicList(result);
				statusAdapter=new HospitalUserStatusAdapter(context, radio);
				lv_radio.setAdapter(statusAdapter);
			}
		});
		PublicAPI.getEvaluateCondition(context, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String result) {
				group=Public.getPublicList(result);
				resonAdapter=new HospitalChooseReasonAdapter(context, group);
				lv_group.setAdapter(resonAdapter);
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
		lv_radio.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Marks the tapped row in the adapter and redraws the list so the highlight moves
				// to that row.
				statusAdapter.setSelectedPosition(position);
				statusAdapter.notifyDataSetChanged();
			}
		});
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					// Only redraws the reason list; this click changes no state in the activity
					// itself.
					resonAdapter.notifyDataSetChanged();
			}
		});
		edt_appraise.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp=s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length. At 500 or fewer the count is black and the overflow
				// note is hidden; beyond that the count turns pink and the note gives the excess,
				// e.g. 523 characters shows 已超出23字.
				tv_number.setText(""+temp.length());
				if(temp.length()>500){
					tv_number.setTextColor(getResources().getColor(R.color.txt_pink_dark));
					tv_over.setVisibility(View.VISIBLE);
					tv_over.setText("已超出"+(temp.length()-500)+"字");
				}else{
					tv_number.setTextColor(getResources().getColor(R.color.txt_black));
					tv_over.setVisibility(View.GONE);
				}
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both adapters exist only after their list requests succeed; until then a tap on
				// confirm does nothing.
				if(statusAdapter==null||resonAdapter==null){
					return;
				}
				user_status=statusAdapter.getUser_status();
				evaluate_ids=resonAdapter.getEvaluate_ids();
				content=edt_appraise.getText().toString();
				LogUtils.i(user_status+"-"+evaluate_ids+"-"+content);
				// On success a toast confirms publishing and the screen closes.
				HospitalAPI.setHospitalScore(context, hospital_id, user_status, evaluate_ids, content, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
					
					@Override
					public void onSuccess(String result) {
						ToastUtils.showShort(context, "发布成功！");
						finish();
					}
				});
			}
		});
	}

}
