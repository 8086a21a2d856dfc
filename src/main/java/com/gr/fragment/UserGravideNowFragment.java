/*
 * Collects the current residence, meaning province, city, district and street address, into the
 * shared gravide record from UserGravideContactFragment. Each of the three area rows opens
 * UserSetAreaActivity with request code 0, and onActivityResult puts the picked names on the
 * labels and their ids into the record. The "same" row copies the registered address over. The
 * isSame flag, shown through iv_same, tracks whether the current address still matches it, and
 * both address edits and new picks can clear it. isNull copies the address text into the record
 * before validating.
 */
package com.gr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserSetAreaActivity;
import com.gr.model.bean.Public;
import com.gr.utils.ToastUtils;

import java.util.List;

public class UserGravideNowFragment extends BaseFragment implements View.OnClickListener {

	private TextView tv_title;
	/**
	 * The labels and edt_address are public static, so other classes reach the views of the most
	 * recently built instance.
	 */
	public static TextView tv_province;
	public static TextView tv_city;
	public static TextView tv_district;
	private LinearLayout ll_province;
	private LinearLayout ll_city;
	private LinearLayout ll_district;

	public static EditText edt_address;

	private LinearLayout ll_same;
	private ImageView iv_same;

	/**
	 * Starts true, so the match mark is visible as soon as the view is built.
	 */
	private boolean isSame = true;
	
	private List<Public> area;

	@Override
	public View initView(LayoutInflater inflater) {

		View v = inflater.inflate(R.layout.fragment_usergravide_now, null);

		ll_province = (LinearLayout) v.findViewById(R.id.ll_usergravide_nowprovince);
		ll_city = (LinearLayout) v.findViewById(R.id.ll_usergravide_nowcity);
		ll_district = (LinearLayout) v.findViewById(R.id.ll_usergravide_nowdistrict);
		tv_province = (TextView) v.findViewById(R.id.tv_usergravide_nowprovince);
		tv_city = (TextView) v.findViewById(R.id.tv_usergravide_nowcity);
		tv_district = (TextView) v.findViewById(R.id.tv_usergravide_nowdistrict);
		edt_address = (EditText) v.findViewById(R.id.edt_usergravide_nowaddress);
		tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);

		ll_same = (LinearLayout) v.findViewById(R.id.ll_usergravide_same);
		iv_same = (ImageView) v.findViewById(R.id.iv_usergravide_same);

		tv_title.setText("您的现居住地信息");

		issame();

		ll_province.setOnClickListener(this);
		ll_city.setOnClickListener(this);
		ll_district.setOnClickListener(this);
		ll_same.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Marks the address as matching, then copies each registered part whose name is
				// not empty, taking the id from the anmelden field; e.g. an empty city name leaves
				// tv_city and the current city id as they were.
				isSame = true;
				issame();

				if (!TextUtils.isEmpty(UserGravideContactFragment.gravide.getProvince_name())) {

					tv_province.setText(UserGravideContactFragment.gravide.getProvince_name());

					UserGravideContactFragment.gravide.setNow_province_id(UserGravideContactFragment.gravide.getAnmelden_province_id());
				}
				if (!TextUtils.isEmpty(UserGravideContactFragment.gravide.getCity_name())) {

					tv_city.setText(UserGravideContactFragment.gravide.getCity_name());

					UserGravideContactFragment.gravide.setNow_city_id(UserGravideContactFragment.gravide.getAnmelden_city_id());
				}
				if (!TextUtils.isEmpty(UserGravideContactFragment.gravide.getArea_name())) {

					tv_district.setText(UserGravideContactFragment.gravide.getArea_name());

					UserGravideContactFragment.gravide.setNow_area_id(UserGravideContactFragment.gravide.getAnmelden_area_id());
				}
				// This setText fires the watcher below, so the mark survives only if the copied
				// text equals the registered address stored in the record.
				edt_address.setText(UserGravideAnmeldenFragment.edt_address.getText().toString());
			}
		});

		edt_address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Any edit that makes the text differ from the stored registered address hides the
				// mark; typing it back to a match does not restore the mark, since only false is
				// set here.
				if (!edt_address.getText().toString().equals(UserGravideContactFragment.gravide.getAnmelden_address())) {

					isSame = false;
					issame();

				}

			}
		});

		return v;
	}

	@Override
	public void initData(Bundle savedInstanceState) {


	}

	@Override
	public void onClick(View v) {
		
		// All three rows start the same picker with request code 0, so one result path sets
		// province, city and district together.
		Intent intent=null;
		
		switch (v.getId()) {
		case R.id.ll_usergravide_nowprovince:

			intent=new Intent(context,UserSetAreaActivity.class);
			
			break;
		case R.id.ll_usergravide_nowcity:

			intent=new Intent(context,UserSetAreaActivity.class);
			
			break;
		case R.id.ll_usergravide_nowdistrict:

			intent=new Intent(context,UserSetAreaActivity.class);
			
			break;

		default:
			break;
		}
		
		startActivityForResult(intent, 0);
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		
		case 0:
			
			// no result data when the area picker was left without a choice
			if (data == null) {
				break;
			}

			// The extra is cast unchecked to a list of Public; a non-empty list is read at indexes
			// 0, 1 and 2, so it must hold at least three entries in province, city, district
			// order.
			area = (List<Public>) data.getSerializableExtra("area");

			if (area.size() != 0) {

				// Compared before the labels are overwritten. The mark stays only when it was
				// already shown and all three picked names equal the registered ones.
				isSame = iv_same.getVisibility() == View.VISIBLE;

				// e.g. the mark is shown and the registered province and city equal the picks but
				// the district differs: the third branch sets isSame false and the mark is hidden.
				// Only names are compared, never ids.
				if (!TextUtils.equals(UserGravideContactFragment.gravide.getProvince_name(), area.get(0).getName())) {

					isSame = false;
				} else if (!TextUtils.equals(UserGravideContactFragment.gravide.getCity_name(), area.get(1).getName())) {

					isSame = false;
				} else if (!TextUtils.equals(UserGravideContactFragment.gravide.getArea_name(), area.get(2).getName())) {

					isSame = false;
				}

				issame();

				// Labels show the picked names while the record receives the ids, which are what
				// isNull checks.
				tv_province.setText(area.get(0).getName());
				UserGravideContactFragment.gravide.setNow_province_id(area.get(0).getId());

				tv_city.setText(area.get(1).getName());
				UserGravideContactFragment.gravide.setNow_city_id(area.get(1).getId());

				tv_district.setText(area.get(2).getName());
				UserGravideContactFragment.gravide.setNow_area_id(area.get(2).getId());

			}
			
			break;

		default:
			break;
		}
	}

	private void getNow_address() {

		UserGravideContactFragment.gravide.setNow_address(edt_address.getText().toString());
	}

	/**
	 * Returns true when something is missing. The address text is copied first. Province, city and
	 * district are then checked by id rather than by label text, followed by the address, and only
	 * the first gap gets a toast.
	 */
	public boolean isNull() {

		getNow_address();

		boolean flag = false;

		if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getNow_province_id())) {
			
			ToastUtils.showShort(context, "请填写您的所在省");
			flag = true;

		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getNow_city_id())) {
			
			ToastUtils.showShort(context, "请填写您的所在市");
			flag = true;

		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getNow_area_id())) {
			
			ToastUtils.showShort(context, "请填写您的所在区");
			flag = true;

		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getNow_address())) {
			
			ToastUtils.showShort(context, "请填写您的详细地址");
			flag = true;
		}
		
		return flag;
	}

	/**
	 * INVISIBLE rather than GONE keeps the mark's space, so the row does not shift when it
	 * toggles.
	 */
	private void issame() {

		if (isSame) {

			iv_same.setVisibility(View.VISIBLE);

		} else {

			iv_same.setVisibility(View.INVISIBLE);
		}

	}
}
