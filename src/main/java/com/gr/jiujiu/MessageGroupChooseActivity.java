/*
 * Lets the user pick one of three group scopes, "1", "2" or "3", each with a matching label, and
 * hands the choice back to the caller with result code 103. Choosing "3" also opens
 * MessageGroupGroupsActivity for a result that fills group_ids and group_name. Ok, cancel and back
 * all return the current state. Only ok first clears the ids and name when the scope is "1" or
 * "2".
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.utils.LogUtils;

/**
 * 选择群发按班会的类型的界面
 */
public class MessageGroupChooseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the group list screen, which also replies with result code 106.
	 */
	private static final int RERESULT_GROUPS = 106; 
	private Context context = this;
	private TextView tv_cancel;
	private TextView tv_ok;
	private LinearLayout ll_all;
	private LinearLayout ll_no;
	private LinearLayout ll_part;
	private ImageView iv_all;
	private ImageView iv_no;
	private ImageView iv_part;
	/**
	 * The scope defaults to "1", but group_type stays null until a row is tapped.
	 */
	private String group_type_id = "1";
	private String group_type;
	private String group_ids = "";
	private String group_name;
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_group);
	}
	@Override
	public void initViews() {
		super.initViews();
		tv_cancel = (TextView)findViewById(R.id.tv_tabbar_cancel);
		tv_cancel.setVisibility(View.VISIBLE);
		tv_ok = (TextView)findViewById(R.id.tv_tabbar_ok);
		tv_ok.setVisibility(View.VISIBLE);
		ll_all = (LinearLayout)findViewById(R.id.ll_class_all);
		ll_no = (LinearLayout)findViewById(R.id.ll_class_no);
		ll_part = (LinearLayout)findViewById(R.id.ll_class_part);
		iv_all = (ImageView)findViewById(R.id.iv_class_all);
		iv_no = (ImageView)findViewById(R.id.iv_class_no);
		iv_part = (ImageView)findViewById(R.id.iv_class_part);
	}
	@Override
	public void initData() {
		super.initData();
		setTile("");
	}
	@Override
	public void initListeners() {
		super.initListeners();
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		ll_all.setOnClickListener(this);
		ll_no.setOnClickListener(this);
		ll_part.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the cancel and ok branches fill and return this intent.
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.ll_class_all:
			group_type_id = "1";
			group_type = "全部班会";
			initPress();
			iv_all.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_class_no:
			group_type_id = "2";
			group_type = "不同步班会";
			initPress();
			iv_no.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_class_part:
			group_type_id = "3";
			group_type = "部分班会";
			initPress();
			iv_part.setVisibility(View.VISIBLE);
			// Picking "3" marks the row first and then opens the list, and each tap on this row
			// opens it again.
			Intent intent2 = new Intent(context,MessageGroupGroupsActivity.class);
			startActivityForResult(intent2,RERESULT_GROUPS);
			break;
		// Cancel returns the same fields as ok, but without clearing any ids picked earlier.
		case R.id.tv_tabbar_cancel:
			intent.putExtra("group_type_id", group_type_id);
			intent.putExtra("group_ids", group_ids);
			intent.putExtra("group_type", group_type);
			intent.putExtra("group_name", group_name);
			setResult(103, intent);
			finish();
			break;
		case R.id.tv_tabbar_ok:
			// For types 1 and 2, any ids and name picked earlier under type 3 are cleared before returning.
			if("1".equals(group_type_id)||"2".equals(group_type_id)){
				group_ids = "";
				group_name = "";
			}
			intent.putExtra("group_type_id", group_type_id);
			intent.putExtra("group_ids", group_ids);
			intent.putExtra("group_type", group_type);
			intent.putExtra("group_name", group_name);
			setResult(103, intent);
			finish();
			break;
		}
	}
	/**
	 * Hides every checkmark so the branch that calls it can show just its own.
	 */
	private void initPress() {
		iv_all.setVisibility(View.INVISIBLE);
		iv_no.setVisibility(View.INVISIBLE);
		iv_part.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("group_type_id", group_type_id);
		intent.putExtra("group_ids", group_ids);
		intent.putExtra("group_type", group_type);
		intent.putExtra("group_name", group_name);
		setResult(103, intent);
		super.onBackPressed();
	}
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		// Only the request code is checked. If the list screen was left by its back button, ids
		// and name come back as empty strings while the scope stays "3".
		switch(requestCode){
		case RERESULT_GROUPS:
			group_ids = data.getStringExtra("group_ids");
			group_name = data.getStringExtra("group_name");
			LogUtils.i("user_group_id"+ group_ids +"group_name"+ group_name);
			break;
		}
	}
}
