/*
 * Collects the husband's name, mobile number, ID number, employer and age into the shared gravide
 * record held statically by UserGravideContactFragment. The four text fields are copied into that
 * record only when isNull or getInfo runs, while the age is written straight into it when the
 * wheel dialog is confirmed. isNull copies the fields, then validates the record in a fixed order
 * and shows a toast for the first missing value. The skip link moves the activity's pager to page
 * 6 and sets the static isskip flag.
 */
package com.gr.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.customview.WheelView;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserGravideActivity;
import com.gr.utils.ToastUtils;

import java.util.Arrays;

public class UserGravideHusbandFragment extends BaseFragment {

	private TextView tv_skip;
	private TextView tv_title;
	private EditText edt_name;
	private EditText edt_mobile;
	private EditText edt_sid;
	private EditText edt_company;
	private TextView tv_hage;
	private LinearLayout ll_hage;

	/**
	 * Static, so every instance shares it and it keeps its value when this fragment is recreated;
	 * only the skip link here sets it, and only to true.
	 */
	public static boolean isskip = false;

	/**
	 * Wheel choices; the picked string itself, not a number, is stored as the husband's age.
	 */
	private static final String[] AGE = {"18","19","20","21","22","23","24","25","26","27","28","29","30","31","32","33","34","35","36","37","38","39","40","41","42","43","44","45","46","47","48","48以上"};
	private String age;
	/**
	 * Position in AGE of the last wheel selection; it starts at 0, so confirming without scrolling
	 * stores "18", and it keeps its value across openings of the dialog.
	 */
	private int ageselect=0;
	
	@Override
	public View initView(LayoutInflater inflater) {

		View v = inflater.inflate(R.layout.fragment_usergravide_husband, null);

		edt_name = (EditText) v.findViewById(R.id.edt_usergravide_hname);
		edt_mobile = (EditText) v.findViewById(R.id.edt_usergravide_hmobile);
		edt_sid = (EditText) v.findViewById(R.id.edt_usergravide_hsid);
		edt_company = (EditText) v.findViewById(R.id.edt_usergravide_hcompany);
		
		tv_skip = (TextView) v.findViewById(R.id.tv_usergravide_hskip);
		tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);
		tv_hage = (TextView) v.findViewById(R.id.tv_usergravide_hage);
		ll_hage = (LinearLayout) v.findViewById(R.id.ll_usergravide_hage);
		
		ll_hage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LayoutInflater factory=LayoutInflater.from(getActivity());
				final View outerView = factory.inflate(R.layout.wheel_view, null);
				
				WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
				// The wheel gets an offset of 2, the same amount onSelected subtracts below.
				wv.setOffset(2);
				wv.setItems(Arrays.asList(AGE));
				wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					
					@Override
					public void onSelected(int selectedIndex, String item) {
						
						// e.g. selectedIndex 4 gives ageselect 2, so pressing 完成 stores AGE[2],
						// which is "20".
						ageselect=selectedIndex-2;
					}
					
				});

				new AlertDialog.Builder(getActivity()).setView(outerView).setPositiveButton("完成",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// Only the positive button writes the age; closing the dialog any other
						// way leaves tv_hage and the record unchanged.
						age=AGE[ageselect];
						tv_hage.setText(age);
						
						UserGravideContactFragment.gravide.setH_age(age);
					}

				}).show();
				
			}
		});
		
		tv_title.setText("丈夫基本信息");
		
		tv_skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Moves the pager to page 6 without validating or copying this page's fields.
				UserGravideActivity.mViewPager.setCurrentItem(6);
				isskip = true;
				
			}
		});
		
		return v;
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		
	}
	
	/**
	 * Each getH_ method copies one EditText into the shared record and overwrites what was stored
	 * before, even with an empty string.
	 */
	private void getH_name(){
		
		UserGravideContactFragment.gravide.setH_name(edt_name.getText().toString());
		
	}
	
	private void getH_moblie(){
		
		UserGravideContactFragment.gravide.setH_moblie(edt_mobile.getText().toString());
		
	}
	
	private void getH_sid(){
		
		UserGravideContactFragment.gravide.setH_sid(edt_sid.getText().toString());
		
	}
	
	private void getH_company(){
		
		UserGravideContactFragment.gravide.setH_company(edt_company.getText().toString());
		
	}
	
	/**
	 * Returns true when something is missing, so callers go on only on false. Fields are copied
	 * first and then checked in the order name, mobile, ID, age, company; only the first empty one
	 * gets a toast. Age is read from the record, so it counts as filled only once the wheel dialog
	 * has been confirmed.
	 */
	public boolean isNull() {
		
		getH_name();
		getH_moblie();
		getH_sid();
		getH_company();
		
		boolean flag = false;
		
		if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getH_name())) {
			
			ToastUtils.showShort(context, "请填写您丈夫的姓名");
			flag = true;
		}else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getH_moblie())) {
			
			ToastUtils.showShort(context, "请填写您丈夫的手机号码");
			flag = true;
		}else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getH_sid())) {
			
			ToastUtils.showShort(context, "请填写您丈夫的身份证号码");
			flag = true;
		}else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getH_age())) {
			
			ToastUtils.showShort(context, "请填写您丈夫的年龄");
			flag = true;
		}else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getH_company())) {
			
			ToastUtils.showShort(context, "请填写您丈夫的工作单位");
			flag = true;
		}
		
		return flag;
	}

	/**
	 * Copies the four text fields into the record without checking them; age stays as the dialog
	 * last set it.
	 */
	public void getInfo() {
		
		getH_name();
		getH_moblie();
		getH_sid();
		getH_company();
	}

}
